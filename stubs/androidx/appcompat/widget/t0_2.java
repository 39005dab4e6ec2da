// Stand-in for appcompat's MenuItemHoverListener (shrinker name), over the renamed menu types.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.j_2;
import androidx.appcompat.view.menu.l_2;

public interface t0_2 {
  /** The pointer entered item of menu. */
  void k(j_2 menu, l_2 item);

  /** The pointer left item of menu. */
  void t(j_2 menu, l_2 item);
}
