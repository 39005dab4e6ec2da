// Stand-in for CameraX's Logger under a shrinker name (u0.e0_2): logs through android.util.Log.
package u0;

import android.util.Log;

public final class e0_2 {
  private e0_2() {
  }

  /** Logger.e(tag, message). */
  public static void b(String tag, String message) {
    Log.e(tag, message);
  }

  /** Logger.e(tag, message, throwable). */
  public static void c(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
