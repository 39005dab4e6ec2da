// Stand-in for CameraX's capture-result checker lambda under a shrinker name (n0.G_2).
package n0;

public final class G_2 {
  final int classId;

  /** classId is the shrinker's id for the merged checker; 2 waits for 3A convergence. */
  public G_2(int classId) {
    this.classId = classId;
  }
}
