// Stand-in for androidx.camera:camera-view's PreviewViewMeteringPointFactory (androidx.camera is not served here).
package androidx.camera.view;

import android.graphics.Rect;
import android.util.Rational;

/** The sensor geometry that preview coordinates are mapped against. */
public class PreviewViewMeteringPointFactory {
  public Rational aspectRatio;
  public Rect cropRect;
}
