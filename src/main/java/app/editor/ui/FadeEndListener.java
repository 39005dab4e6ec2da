/*
 * Ends one fade transition. When the animator finishes, SlideShowView.g runs first, and the view's
 * runningTransitions counter is checked after that call. Only then may the target page layout be
 * shown and both clipped image views taken out of the container. Last, the animator is cancelled
 * and its listener cleared so this listener is detached from that ViewPropertyAnimator. The mode
 * value selects between two branches whose steps are identical.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.artifex.sonui.editor.ClippedImageView;
import com.artifex.sonui.editor.SlideShowPageLayout;
import com.artifex.sonui.editor.SlideShowView;

/** Fade transition animation end listener. */
public final class FadeEndListener extends AnimatorListenerAdapter {
  public final ViewPropertyAnimator animator;
  public final SlideShowPageLayout layout;
  public final int mode;
  public final ClippedImageView fromView;
  public final ClippedImageView toView;
  public final SlideShowView view;

  public FadeEndListener(
      SlideShowView view,
      SlideShowPageLayout layout,
      ClippedImageView fromView,
      ClippedImageView toView,
      ViewPropertyAnimator v_anim,
      int mode) {
    super();
    this.mode = mode;
    this.view = view;
    this.layout = layout;
    this.fromView = fromView;
    this.toView = toView;
    this.animator = v_anim;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    switch (mode) {
      case 0:
        SlideShowView.g(view);
        // The layout is shown and the two image views are removed only once view.runningTransitions is 0 after
        // SlideShowView.g. Earlier endings leave them in place.
        if (view.runningTransitions == 0) {
          layout.setVisibility(View.VISIBLE);
          view.container.removeView(fromView);
          view.container.removeView(toView);
        }
        // Cancelling and clearing the listener happen on every ending, whether or not the layout
        // was shown and the views removed.
        animator.cancel();
        animator.setListener(null);
        break;
      default:
        SlideShowView.g(view);
        if (view.runningTransitions == 0) {
          layout.setVisibility(View.VISIBLE);
          view.container.removeView(fromView);
          view.container.removeView(toView);
        }
        animator.cancel();
        animator.setListener(null);
        break;
    }
  }
}
