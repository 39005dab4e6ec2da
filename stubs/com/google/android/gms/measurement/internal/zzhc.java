// Stand-in for the measurement SDK's internal logger zzhc: one local log channel per level.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzhc {
  public final zzhe g = new zzhe(Log.ERROR);
  public final zzhe h = new zzhe(Log.ERROR);
  public final zzhe i = new zzhe(Log.ERROR);
  public final zzhe j = new zzhe(Log.WARN);
  public final zzhe k = new zzhe(Log.WARN);
  public final zzhe l = new zzhe(Log.WARN);
  public final zzhe m = new zzhe(Log.INFO);
  public final zzhe n = new zzhe(Log.VERBOSE);
  public final zzhe o = new zzhe(Log.DEBUG);
}
