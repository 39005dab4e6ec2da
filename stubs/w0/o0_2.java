// Stand-in for CameraX's Observable.Observer under a shrinker name (w0.o0_2).
package w0;

public interface o0_2 {
  /** A new value of the observed data. */
  void deliver(Object value);

  void onError(Throwable throwable);
}
