// Stand-in for CameraX's CameraInternal (androidx.camera is not served here).
package camera;

public interface CameraInternal {
  CameraInfoInternal getCameraInfo();

  CameraControlInternal getCameraControl();

  /** The camera's states, as State values. */
  Observable getCameraState();

  /** CameraX's CameraInternal.State. */
  enum State {
    PENDING_OPEN,
    OPENING,
    OPEN,
    CONFIGURED,
    CLOSING,
    CLOSED,
    RELEASING,
    RELEASED
  }
}
