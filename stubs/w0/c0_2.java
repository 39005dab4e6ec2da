// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener under a shrinker name (w0.c0_2).
package w0;

public interface c0_2 {
  void e(d0 imageReader);
}
