// Stand-in for a renamed copy of CameraX's Threads helper.
package threading;

import android.os.Looper;

public final class Threads {
  private Threads() {
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }
}
