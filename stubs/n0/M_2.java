// Stand-in for CameraX's Camera2CapturePipeline.Pipeline under a shrinker name (n0.M_2).
package n0;

import java.util.concurrent.ScheduledExecutorService;

public class M_2 {
  /** Schedules timeouts. */
  public final ScheduledExecutorService c;
  public final v0_2 d;
  /** How long to wait for 3A convergence, in nanoseconds. */
  public final long g;
  /** The pipeline's sub-task. */
  public final PipelineTask i;

  public M_2(ScheduledExecutorService c, v0_2 d, long g, PipelineTask i) {
    this.c = c;
    this.d = d;
    this.g = g;
    this.i = i;
  }

  /** CameraX's Camera2CapturePipeline.PipelineTask. */
  public interface PipelineTask {
    /** Runs after the capture. */
    void c();
  }
}
