// Stand-in for a merged CameraX PreviewView lambda (transformation-info and surface-not-in-use listeners).
package callbacks;

import camera.SurfaceProvider;

public final class MultiListener {
  private final SurfaceProvider owner;
  private final Object first;
  private final Object second;
  private final int classId;

  /** classId 4: transformation info for (camera, request); 5: surface not in use for (stream observer, camera). */
  public MultiListener(SurfaceProvider owner, Object first, Object second, int classId) {
    this.owner = owner;
    this.first = first;
    this.second = second;
    this.classId = classId;
  }
}
