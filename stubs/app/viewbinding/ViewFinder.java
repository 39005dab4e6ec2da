// Stand-in for viewbinding's ViewBindings (renamed copy): findChildViewById with (id, root) arguments.
package app.viewbinding;

import android.view.View;

public final class ViewFinder {
  /** The first view with id inside a direct child of root (root itself not included), or null. */
  public static View findChildViewById(int id, View root) {
    return o2.b_2.a(id, root);
  }
}
