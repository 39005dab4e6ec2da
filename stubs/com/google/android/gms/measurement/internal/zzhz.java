// Stand-in for the measurement SDK's internal component zzhz that hands out the logger.
package com.google.android.gms.measurement.internal;

public class zzhz {
  private final zzhc logger = new zzhc();

  public zzhc zzj() {
    return logger;
  }
}
