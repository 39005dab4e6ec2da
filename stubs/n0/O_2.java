// Stand-in for CameraX's Camera2CapturePipeline.ResultListener under a shrinker name (n0.O_2).
package n0;

/** A capture-result listener whose future b completes through completer a once a result passes the checker. */
public class O_2 {
  public U0.f_2.a_2 a;
  public final U0.f_2 b;
  final G_2 checker;

  public O_2(G_2 checker) {
    this.checker = checker;
    b = U0.f_2.a(completer -> {
      a = completer;
      return "waitFor3AResult";
    });
  }
}
