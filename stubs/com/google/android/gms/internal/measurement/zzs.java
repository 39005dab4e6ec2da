// Stand-in for the measurement SDK's internal log-level enum zzs (analytics does not run here).
package com.google.android.gms.internal.measurement;

public enum zzs {
  VERBOSE,
  DEBUG,
  INFO,
  WARN,
  ERROR
}
