// Stand-in for a renamed copy of CameraX's Logger: logs through android.util.Log.
package camera;

import android.util.Log;

public final class CameraLogger {
  private CameraLogger() {
  }

  /**
   * Always logs under the full tag, unlike CameraX's Logger, which first checks the log level and
   * shortens long tags on older Android.
   */
  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }
}
