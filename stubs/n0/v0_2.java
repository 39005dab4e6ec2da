// Stand-in for CameraX's Camera2CameraControlImpl under a shrinker name (n0.v0_2).
package n0;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/** The control of a camera that cannot run here: listeners are kept, and no capture result ever reaches them. */
public class v0_2 {
  /** Runs control tasks. */
  public final Executor b;
  /** Runs listener clean-up. */
  public final Executor c;
  public final FocusMeteringControl h = new FocusMeteringControl();

  final Set<O_2> resultListeners = new CopyOnWriteArraySet<>();

  public v0_2(Executor b, Executor c) {
    this.b = b;
    this.c = c;
  }

  /** Adds a capture-result listener. */
  public void k(O_2 listener) {
    resultListeners.add(listener);
  }

  /** CameraX's FocusMeteringControl. */
  public static final class FocusMeteringControl {
    /** Triggers AE precapture; with no device to wait for, it is done at once. */
    public void e(U0.f_2.a_2 completer) {
      completer.a(null);
    }
  }
}
