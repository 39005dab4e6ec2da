/*
 * Cleans up after a slide move animation. When it ends, the layout's translation is reset to zero,
 * SlideShowView.g is called for the slide view, and the animator is detached and cancelled.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.artifex.sonui.editor.SlideShowPageLayout;
import com.artifex.sonui.editor.SlideShowView;

public final class SlideAnimationEndListener extends AnimatorListenerAdapter
{
    public final SlideShowView slideView;
    public final SlideShowPageLayout layout;
    public final ViewPropertyAnimator animator;
    public final int mode;

    public SlideAnimationEndListener(SlideShowView slideView, SlideShowPageLayout layout, ViewPropertyAnimator animator, int mode)
    {
        this.mode = mode;
        this.slideView = slideView;
        this.layout = layout;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Both branches run the same steps, so mode does not change the outcome.
        switch (mode) {
            default:
                layout.setTranslationY(0);
                layout.setTranslationX(0);
                SlideShowView.g(slideView);

                // The listener is removed before cancel so this callback does not run again,
                // either for the cancel or for a later animation on the same animator.
                animator.setListener(null);
                animator.cancel();
                break;
            case 0:
                SlideShowPageLayout currentLayout = layout;
                currentLayout.setTranslationY(0);
                currentLayout.setTranslationX(0);
                SlideShowView.g(slideView);

                animator.setListener(null);
                animator.cancel();
        }
    }
}
