// Stand-in for a renamed copy of CameraX's PreviewViewImplementation.
package preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.view.PreviewTransformation;
import androidx.camera.view.PreviewView;

import callbacks.MultiListener;
import camera.SurfaceRequest;

/** Shows a camera's preview in a PreviewView. */
public abstract class PreviewViewImplementation {
  final PreviewView parent;
  final PreviewTransformation transformation;

  PreviewViewImplementation(PreviewView parent, PreviewTransformation transformation) {
    this.parent = parent;
    this.transformation = transformation;
  }

  /** Takes the request; surfaceNotInUseListener is told once the surface is no longer used. */
  public abstract void onSurfaceRequested(SurfaceRequest surfaceRequest, MultiListener surfaceNotInUseListener);

  /** Gives the request a surface of its own texture. */
  void answer(SurfaceRequest surfaceRequest) {
    surfaceRequest.provideSurface(new Surface(new SurfaceTexture(false)));
  }
}
