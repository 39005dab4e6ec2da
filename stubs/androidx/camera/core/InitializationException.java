// Stand-in for androidx.camera:camera-core's InitializationException (androidx.camera is not served here).
package androidx.camera.core;

public class InitializationException extends Exception {
  public InitializationException(Throwable cause) {
    super(cause);
  }
}
