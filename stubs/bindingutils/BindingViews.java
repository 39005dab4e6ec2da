// Stand-in for viewbinding's ViewBindings (renamed copy): a typed findChildViewById with (id, root) arguments.
package bindingutils;

import android.view.View;

public final class BindingViews {
  /** The first view with id inside a direct child of root (root itself not included), or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildView(int id, View root) {
    return (T) o2.b_2.a(id, root);
  }
}
