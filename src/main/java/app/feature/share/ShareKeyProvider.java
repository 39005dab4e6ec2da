/*
 * Always returns true, so this feature's key counts as present.
 */
package app.feature.share;

/** Marks that a view-model key is present in the view-model key set. */
public final class ShareKeyProvider {
  private ShareKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
