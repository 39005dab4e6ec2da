// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver under a shrinker name (z0.a_2).
package z0;

public interface a_2 {
  /** Takes the completer of the new future and returns a label for it. */
  Object b(U0.f_2.a_2 completer) throws Exception;
}
