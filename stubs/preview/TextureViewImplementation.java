// Stand-in for a renamed copy of CameraX's TextureViewImplementation.
package preview;

import androidx.camera.view.PreviewTransformation;
import androidx.camera.view.PreviewView;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.MultiListener;
import camera.SurfaceRequest;

/** No camera streams here: the request is answered with a surface that no frame ever reaches. */
public class TextureViewImplementation extends PreviewViewImplementation {
  /** Whether the surface given to the camera has been released. */
  public boolean surfaceReleased;
  /** The listener for the next drawn frame, if any. */
  public AtomicReference<Object> pendingFrame;

  private SurfaceRequest surfaceRequest;
  private MultiListener surfaceNotInUseListener;

  public TextureViewImplementation(PreviewView parent, PreviewTransformation transformation) {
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
