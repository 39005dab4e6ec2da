// Stand-in for CameraX's Observable (androidx.camera is not served here).
package camera;

import java.util.concurrent.Executor;

import w0.o0_2;

public interface Observable {
  /** Registers observer; it gets the current value and each later one on executor. */
  void addObserver(Executor executor, o0_2 observer);
}
