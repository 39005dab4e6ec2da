/*
 * Always returns true, so this feature's key counts as present.
 */
package app.feature.files;

/** Marks that a view-model key is present in the view-model key set. */
public final class FilesKeyProvider {
  private FilesKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
