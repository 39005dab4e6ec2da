// Stand-in for the measurement SDK's internal consent-status enum zzjx.
package com.google.android.gms.measurement.internal;

public enum zzjx {
  UNINITIALIZED,
  POLICY,
  DENIED,
  GRANTED
}
