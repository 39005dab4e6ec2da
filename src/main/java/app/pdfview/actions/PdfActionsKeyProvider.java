/*
 * Can't be instantiated; its one static method returns true every time.
 */
package app.pdfview.actions;

/** Marks that a view-model key is present in the view-model key set. */
public final class PdfActionsKeyProvider {
  private PdfActionsKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
