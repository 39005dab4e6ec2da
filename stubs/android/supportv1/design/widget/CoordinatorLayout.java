// Stand-in for the support library's CoordinatorLayout (renamed copy); it is androidx's CoordinatorLayout.
package android.supportv1.design.widget;

import android.content.Context;
import android.supportv1.v4.view.B_2;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
  /** Last window insets applied. */
  public B_2 n;
  /** Whether a status bar background is drawn (a top inset is present). */
  public boolean o;

  /**
   * n and o never track applied insets here, unlike the support library's.
   */
  public CoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
