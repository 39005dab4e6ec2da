// Stand-in for CameraX's CameraInfoInternal (androidx.camera is not served here).
package camera;

public interface CameraInfoInternal {
}
