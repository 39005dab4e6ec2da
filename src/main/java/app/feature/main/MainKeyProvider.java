/*
 * Always returns true, so this feature's key counts as present.
 */
package app.feature.main;

/** Marks that a view-model key is present in the view-model key set. */
public final class MainKeyProvider {
  private MainKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
