// Stand-in for a CameraX state holder under a shrinker name (u0.V_2): a pending value and the value in use.
package u0;

import java.util.concurrent.atomic.AtomicReference;

/** No camera runs here, so there is nothing to reconfigure when the value in use is refreshed. */
public class V_2 {
  /** A requested value not yet taken, or null. */
  public final AtomicReference<Object> p = new AtomicReference<>();

  private int current;

  public V_2(int current) {
    this.current = current;
  }

  /** The value in use. */
  public int D() {
    return current;
  }

  /** Refreshes the use of the value; a camera would be reconfigured here. */
  public void H() {
  }
}
