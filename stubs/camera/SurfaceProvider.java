// Stand-in for a renamed copy of CameraX's Preview.SurfaceProvider.
package camera;

public interface SurfaceProvider {
  void onSurfaceRequested(SurfaceRequest request);
}
