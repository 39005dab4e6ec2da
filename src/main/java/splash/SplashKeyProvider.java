/*
 * Always answers true; the private constructor stops instances.
 */
package splash;

/** Marks that a view-model key is present in the view-model key set. */
public final class SplashKeyProvider {
  private SplashKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
