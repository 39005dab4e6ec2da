// Stand-in for a renamed copy of CameraX's SurfaceRequest.
package camera;

import android.view.Surface;

import java.util.concurrent.Executor;

import callbacks.MultiListener;

/** A camera's request for a preview surface. No camera streams here, so no transformation info is ever sent and no frame reaches the surface. */
public class SurfaceRequest {
  private final CameraInternal camera;
  private Executor transformationInfoExecutor;
  private MultiListener transformationInfoListener;
  /** The surface the preview answered the request with, or null while unanswered. */
  public Surface surface;

  public SurfaceRequest(CameraInternal camera) {
    this.camera = camera;
  }

  /** The camera that asks for the surface. */
  public CameraInternal getCamera() {
    return camera;
  }

  public void setTransformationInfoListener(Executor executor, MultiListener listener) {
    transformationInfoExecutor = executor;
    transformationInfoListener = listener;
  }

  /** Answers the request with the surface the camera is to draw into. */
  public void provideSurface(Surface surface) {
    this.surface = surface;
  }
}
