// Stand-in for appcompat's AppCompatDelegateImpl (shrinker name), a package-private androidx class that cannot be extended here.
package android.supportv1.v7.app;

import android.view.Menu;
import android.view.Window;

public class p_2 {
  /** Panels by feature id. */
  public o_2[] E;
  /** The window the delegate works on. */
  public Window O;
  /** Whether the delegate has an action bar. */
  public boolean r;
  /** Whether the delegate is destroyed. */
  public boolean v;

  /** Status guard update: no action mode bar is shown here, so the top inset is kept. */
  public int H(int insetTop) {
    return insetTop;
  }

  /** Tells the window callback that a panel closed, unless the delegate is destroyed. */
  public void o(int featureId, o_2 panel, Menu menu) {
    // Unlike appcompat, a null panel is not fetched from E, and panels are not checked for being
    // open.
    if (menu == null && panel != null) {
      menu = panel.l;
    }
    Window.Callback callback = O == null ? null : O.getCallback();
    if (!v && callback != null) {
      callback.onPanelClosed(featureId, menu);
    }
  }

  /** Closes a panel; with doCallback the window callback hears of it. */
  public void q(o_2 panel, boolean doCallback) {
    if (doCallback) {
      o(panel.d, panel, null);
    }
  }
}
