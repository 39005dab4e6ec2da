// Stand-in for CameraX's request-complete listener under a shrinker name (r0.i_2): holds the completer of its future.
package r0;

public class i_2 {
  public U0.f_2.a_2 b;
}
