// Stand-in for androidx.camera:camera-view's PreviewView (not served here), with the shrinker-named fields its callers use.
package androidx.camera.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import camera.CameraInfoInternal;
import camera.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

import preview.PreviewStreamStateObserver;
import preview.PreviewViewImplementation;

public class PreviewView extends FrameLayout {
  /** The implementation mode. */
  public ImplementationMode a = ImplementationMode.PERFORMANCE;
  /** The current implementation, or null before the first surface request. */
  public PreviewViewImplementation b;
  /** The screen-flash overlay view. */
  public final View c;
  public final PreviewTransformation d = new PreviewTransformation();
  /** The preview stream state. */
  public final MutableLiveData<StreamState> f = new MutableLiveData<>(StreamState.IDLE);
  /** The observer that receives the camera's states. */
  public final AtomicReference<PreviewStreamStateObserver> g = new AtomicReference<>();
  /**
   * Made without d, unlike CameraX, which builds this factory over the view's
   * PreviewTransformation; here aspectRatio and cropRect stay null until set.
   */
  public final PreviewViewMeteringPointFactory i = new PreviewViewMeteringPointFactory();
  /** The camera's info, once a surface is requested. */
  public CameraInfoInternal j;

  public PreviewView(Context context) {
    super(context);
    c = new View(context);
  }

  /**
   * Whether the request needs a TextureView (shouldUseTextureView): always up to API 24, and otherwise in
   * COMPATIBLE mode. The stand-in camera has no legacy level, quirks or RGBA8888 need.
   */
  public static boolean b(SurfaceRequest surfaceRequest, ImplementationMode implementationMode) {
    if (Build.VERSION.SDK_INT <= 24) {
      return true;
    }
    switch (implementationMode) {
      case COMPATIBLE:
        return true;
      case PERFORMANCE:
        return false;
      default:
        throw new IllegalArgumentException("Invalid implementation mode: " + implementationMode);
    }
  }

  public enum ImplementationMode {
    PERFORMANCE,
    COMPATIBLE
  }

  public enum StreamState {
    IDLE,
    STREAMING
  }
}
