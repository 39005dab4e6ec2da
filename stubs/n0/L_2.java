// Stand-in for CameraX's still-capture callback under a shrinker name (n0.L_2): completes its future when the capture ends.
package n0;

public class L_2 {
  private final U0.f_2.a_2 completer;

  public L_2(U0.f_2.a_2 completer) {
    this.completer = completer;
  }
}
