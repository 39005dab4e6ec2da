// Stand-in for CameraX's screen-flash UI-applied lambda under a shrinker name (A0.k_2).
package A0;

public final class k_2 {
  private final U0.f_2.a_2 completer;

  /** classId is the shrinker's id for the merged lambda; 1 is the screen-flash listener. */
  public k_2(U0.f_2.a_2 completer, int classId) {
    this.completer = completer;
  }
}
