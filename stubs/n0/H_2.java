// Stand-in for CameraX's Camera2CapturePipeline.AePreCaptureTask under a shrinker name (n0.H_2).
package n0;

public class H_2 {
  public final v0_2 a;
  public final OverrideAeModeForStillCapture b = new OverrideAeModeForStillCapture();

  public H_2(v0_2 a) {
    this.a = a;
  }

  /** CameraX's OverrideAeModeForStillCapture workaround: b is set once AE precapture has started. */
  public static final class OverrideAeModeForStillCapture {
    public boolean b;
  }
}
