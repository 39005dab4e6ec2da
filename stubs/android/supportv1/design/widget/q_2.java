// Stand-in for the support library's CoordinatorLayout.LayoutParams (shrinker name); it is androidx's CoordinatorLayout.LayoutParams.
package android.supportv1.design.widget;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class q_2 extends CoordinatorLayout.LayoutParams {
  /** The behavior, kept equal to getBehavior(). */
  public CoordinatorLayout.Behavior a;

  public q_2(int width, int height) {
    super(width, height);
  }

  @Override
  public void setBehavior(CoordinatorLayout.Behavior behavior) {
    super.setBehavior(behavior);
    a = behavior;
  }
}
