// Stand-in for a renamed copy of CameraX's camera factory (Camera2CameraFactory); it takes the device's cameras from the platform's CameraManager, and no camera runs here.
package app.callbacks;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.CameraUnavailableException;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class CameraSession {
  private final Context context;
  private final Object threadConfig;
  private final LinkedHashSet<?> availableCameras;

  /** availableCameras: the camera ids the app may use; each must be one of the device's cameras. */
  public CameraSession(Context context, Object threadConfig, LinkedHashSet<?> availableCameras)
      throws CameraUnavailableException {
    this.context = context;
    // threadConfig is only stored; CameraX's factory hands it to each camera it creates for its
    // executor and handler.
    this.threadConfig = threadConfig;
    this.availableCameras = availableCameras;
    try {
      List<String> cameras = Arrays.asList(context.getSystemService(CameraManager.class).getCameraIdList());
      for (Object id : availableCameras) {
        if (!cameras.contains(String.valueOf(id))) {
          throw new CameraUnavailableException("No camera with id " + id + " among " + cameras);
        }
      }
    } catch (CameraAccessException e) {
      throw new CameraUnavailableException(e.getMessage());
    }
  }
}
