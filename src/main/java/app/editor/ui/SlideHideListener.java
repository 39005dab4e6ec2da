/*
 * Finishes a slide animation by resetting one layout and then calling SlideShowView.g for the
 * slide view.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.artifex.sonui.editor.SlideShowPageLayout;
import com.artifex.sonui.editor.SlideShowView;

public final class SlideHideListener extends AnimatorListenerAdapter
{
    public final SlideShowView slideView;
    public final SlideShowPageLayout layout;
    public final int mode;

    public SlideHideListener(SlideShowView slideView, SlideShowPageLayout layout, int mode)
    {
        this.mode = mode;
        this.slideView = slideView;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Mode 0 hides the layout but keeps its rotation; any other mode clears the rotation and
        // leaves visibility unchanged.
        switch (mode) {
            default:
                layout.setRotation(0);
                SlideShowView.g(slideView);
                break;
            case 0:
                layout.setVisibility(View.INVISIBLE);
                // In both branches g runs only after the layout has been changed.
                SlideShowView.g(slideView);
                break;
        }
    }
}
