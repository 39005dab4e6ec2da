/*
 * Always returns true, so this feature's view-model key counts as present.
 */
package app.feature.preview;

/** Marks that a view-model key is present in the view-model key set. */
public final class PreviewKeyProvider {
  private PreviewKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
