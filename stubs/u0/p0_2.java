// Stand-in for CameraX's ImageProxy under a shrinker name (u0.p0_2).
package u0;

public interface p0_2 extends AutoCloseable {
  @Override
  void close();
}
