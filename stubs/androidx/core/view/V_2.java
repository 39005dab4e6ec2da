// Stand-in for androidx.core's ViewCompat (shrinker name); it is androidx's ViewCompat.
package androidx.core.view;

import android.view.View;

public class V_2 extends ViewCompat {
  /** performReceiveContent(view, payload): the part of the payload that was not consumed. */
  public static ContentInfoCompat j(View view, ContentInfoCompat payload) {
    return ViewCompat.performReceiveContent(view, payload);
  }
}
