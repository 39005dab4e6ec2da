// Stand-in for the measurement SDK's internal consent settings zzju (decodes one consent character).
package com.google.android.gms.measurement.internal;

public final class zzju {
  private zzju() {}

  /** '+' policy, '0' denied, '1' granted, anything else uninitialized. */
  public static zzjx e(char code) {
    switch (code) {
      case '+':
        return zzjx.POLICY;
      case '0':
        return zzjx.DENIED;
      case '1':
        return zzjx.GRANTED;
      default:
        return zzjx.UNINITIALIZED;
    }
  }
}
