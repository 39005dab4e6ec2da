// Stand-in for androidx.camera:camera-core's ImageCaptureException (androidx.camera is not served here).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
  public ImageCaptureException(String message, Throwable cause) {
    super(message, cause);
  }
}
