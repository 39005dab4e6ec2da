/*
 * Always returns true, so this feature's view-model key counts as present.
 */
package app.feature.permission;

/** Marks that a view-model key is present in the view-model key set. */
public final class PermissionKeyProvider {
  private PermissionKeyProvider() {}

  public static boolean provide() {
    return true;
  }
}
