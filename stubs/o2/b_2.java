// Stand-in for viewbinding's ViewBindings (shrinker name): findChildViewById with (id, root) arguments.
package o2;

import android.view.View;
import android.view.ViewGroup;

public final class b_2 {
  /** The first view with id inside a direct child of root (root itself not included), or null. */
  public static View a(int id, View root) {
    if (!(root instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) root;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
