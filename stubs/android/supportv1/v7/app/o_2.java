// Stand-in for appcompat's AppCompatDelegateImpl.PanelFeatureState (shrinker name), which androidx keeps package-private.
package android.supportv1.v7.app;

import androidx.appcompat.view.menu.MenuBuilder;

public class o_2 {
  /** Feature id of the panel. */
  public int d;
  /** Menu shown by the panel. */
  public MenuBuilder l;
}
