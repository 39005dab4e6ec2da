/*
 * Always returns true, so this feature's view-model key counts as present.
 */
package app.feature.document;

/** Marks that a view-model key is present in the view-model key set. */
public final class DocumentKeyProvider {
  private DocumentKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
