// Stand-in for CameraX's capture error event under a shrinker name (v0.g_2): the request id and its error.
package v0;

import androidx.camera.core.ImageCaptureException;

public class g_2 {
  public final int requestId;
  public final ImageCaptureException exception;

  public g_2(int requestId, ImageCaptureException exception) {
    this.requestId = requestId;
    this.exception = exception;
  }
}
