// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (shrinker name), which androidx keeps private.
package androidx.appcompat.view.menu;

public class d_2 {
  /** The menu shown at this level. */
  public j_2 b;
}
