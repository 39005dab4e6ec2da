// Stand-in for viewpager2's ViewPager2.PageAwareAccessibilityProvider (shrinker name), which androidx keeps private.
package androidx.viewpager2.widget;

public class m_2 {
  /** The ViewPager2 the provider serves. */
  public ViewPager2 d;
}
