/*
 * Always returns true, so this feature's key counts as present.
 */
package app.feature.ocr;

/** Marks that a view-model key is present in the view-model key set. */
public final class OcrKeyProvider {
  private OcrKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
