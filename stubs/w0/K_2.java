// Stand-in for CameraX's still-capture request submitter under a shrinker name (w0.K_2).
package w0;

import java.util.ArrayList;
import java.util.List;

import n0.L_2;

/** No camera runs here: a submitted capture waits, with its listener, for a device that never answers. */
public class K_2 {
  private final List<L_2> pending = new ArrayList<>();

  /** Submits a still capture whose outcome goes to listener. */
  public void b(L_2 listener) {
    synchronized (pending) {
      pending.add(listener);
    }
  }
}
