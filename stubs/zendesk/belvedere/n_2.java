// Stand-in for Zendesk Belvedere's keyboard helper under a shrinker name (vendor SDK, not served here).
package zendesk.belvedere;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class n_2 {
  /** The last keyboard height seen, in pixels. */
  public int c;
  /** The keyboard listeners. */
  public final List<WeakReference<Object>> d = new ArrayList<>();

  /** The height the soft keyboard covers now: the window height below the visible frame. */
  public static int a(n_2 helper, Activity activity) {
    View root = activity.getWindow().getDecorView();
    Rect visible = new Rect();
    root.getWindowVisibleDisplayFrame(visible);
    return root.getRootView().getHeight() - visible.bottom;
  }
}
