// Stand-in for a renamed copy of CameraX's camera factory (Camera2CameraFactory); no camera runs here.
package app.callbacks;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;

import java.util.LinkedHashSet;

public class CameraSession {
  private final Context context;
  private final Object threadConfig;
  private final LinkedHashSet<?> availableCameras;

  public CameraSession(Context context, Object threadConfig, LinkedHashSet<?> availableCameras)
      throws CameraUnavailableException {
    this.context = context;
    this.threadConfig = threadConfig;
    this.availableCameras = availableCameras;
  }
}
