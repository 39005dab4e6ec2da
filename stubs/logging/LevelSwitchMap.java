// Stand-in for the compiler-generated switch map over the measurement SDK's zzs log levels.
package logging;

import com.google.android.gms.internal.measurement.zzs;

public final class LevelSwitchMap {
  private LevelSwitchMap() {}

  /** Case number of each level: 1 verbose, 2 error, 3 warn, 4 debug, 0 (default) the rest. */
  public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzs =
      new int[zzs.values().length];

  static {
    $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.VERBOSE.ordinal()] = 1;
    $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.ERROR.ordinal()] = 2;
    $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.WARN.ordinal()] = 3;
    $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.DEBUG.ordinal()] = 4;
  }
}
