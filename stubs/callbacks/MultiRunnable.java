// Stand-in for a merged CameraX PreviewView lambda that re-posts a surface request.
package callbacks;

import camera.SurfaceProvider;
import camera.SurfaceRequest;

public final class MultiRunnable implements Runnable {
  private final int classId;
  private final SurfaceProvider provider;
  private final SurfaceRequest request;

  /** classId is the shrinker's id for the merged lambda; 8 hands request to provider again. */
  public MultiRunnable(int classId, SurfaceProvider provider, SurfaceRequest request) {
    this.classId = classId;
    this.provider = provider;
    this.request = request;
  }

  @Override
  public void run() {
    if (classId != 8) {
      throw new IllegalStateException("unknown task kind " + classId);
    }
    provider.onSurfaceRequested(request);
  }
}
