// Stand-in for a renamed copy of CameraX's SurfaceRequest.
package camera;

import java.util.concurrent.Executor;

import callbacks.MultiListener;

/** A camera's request for a preview surface. No camera streams here, so no transformation info is ever sent. */
public class SurfaceRequest {
  private final CameraInternal camera;
  private Executor transformationInfoExecutor;
  private MultiListener transformationInfoListener;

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
}
