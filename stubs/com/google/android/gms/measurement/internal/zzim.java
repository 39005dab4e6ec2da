// Stand-in for the measurement SDK's internal app instance zzim (analytics is local-only here).
package com.google.android.gms.measurement.internal;

public class zzim {
  /** The logger. */
  public final zzhc i = new zzhc();
  private final SessionHook sessionHook = new SessionHook();

  /** Fails when a component the caller needs was never created. */
  public static void e(zzhc component) {
    if (component == null) {
      throw new IllegalStateException("Component not created");
    }
  }

  /** Whether measurement is enabled; events only reach the local log here. */
  public boolean f() {
    return true;
  }

  public SessionHook j() {
    return sessionHook;
  }

  /** What the SDK does when a session expires. */
  public static final class SessionHook {
    /** Resets per-session state; the stand-in keeps none. */
    public void D() {}
  }
}
