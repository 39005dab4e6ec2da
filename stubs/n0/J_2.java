// Stand-in for CameraX's Camera2CapturePipeline.CameraCapturePipelineImpl under a shrinker name (n0.J_2).
package n0;

public class J_2 {
  public final M_2 b;

  public J_2(M_2 b) {
    this.b = b;
  }
}
