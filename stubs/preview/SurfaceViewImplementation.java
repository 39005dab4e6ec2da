// Stand-in for a renamed copy of CameraX's SurfaceViewImplementation.
package preview;

import androidx.camera.view.PreviewTransformation;
import androidx.camera.view.PreviewView;

import callbacks.MultiListener;
import camera.SurfaceRequest;

/** No camera streams here: the request is answered with a surface that no frame ever reaches. */
public class SurfaceViewImplementation extends PreviewViewImplementation {
  private SurfaceRequest surfaceRequest;
  private MultiListener surfaceNotInUseListener;

  public SurfaceViewImplementation(PreviewView parent, PreviewTransformation transformation) {
    super(parent, transformation);
  }

  @Override
  public void onSurfaceRequested(SurfaceRequest surfaceRequest, MultiListener surfaceNotInUseListener) {
    this.surfaceRequest = surfaceRequest;
    // Never called here, while CameraX calls it once the camera stops using the surface.
    this.surfaceNotInUseListener = surfaceNotInUseListener;
    answer(surfaceRequest);
  }
}
