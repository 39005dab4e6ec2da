// Stand-in for appcompat's CascadingMenuPopup (shrinker name), which androidx keeps package-private.
package androidx.appcompat.view.menu;

import android.os.Handler;
import java.util.List;

public class e_2 {
  /** Handler for the delayed submenu work. */
  public Handler f;
  /** The shown menus, one d_2 per level. */
  public List<d_2> h;
}
