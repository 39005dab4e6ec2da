// Stand-in for CameraX's CameraControlInternal (androidx.camera is not served here).
package camera;

import android.graphics.Rect;

public interface CameraControlInternal {
  /** The sensor's active array, in pixels. */
  Rect getSensorRect();
}
