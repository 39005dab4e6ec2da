// Stand-in for androidx.camera:camera-core's CameraUnavailableException (androidx.camera is not served here).
package androidx.camera.core;

public class CameraUnavailableException extends Exception {
  public CameraUnavailableException(String message) {
    super(message);
  }
}
