/*
 * Always returns true, so this feature's view-model key counts as present.
 */
package app.feature.signature;

/** Marks that a view-model key is present in the view-model key set. */
public final class SignatureKeyProvider {
  private SignatureKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
