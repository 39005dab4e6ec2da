/*
 * Continues a slide transition. When the animation it listens to ends, it hides one layout, shows
 * the other and starts an alpha animation that brings the shown one to full opacity.
 */
package app.editor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import animators.ActionAnimatorListener;

import com.artifex.sonui.editor.SlideShowPageLayout;
import com.artifex.sonui.editor.SlideShowView;

public final class SlideFadeInListener extends AnimatorListenerAdapter
{
    public final SlideShowPageLayout shownLayout;
    public final SlideShowPageLayout hiddenLayout;
    public final SlideShowView slideView;
    public final int durationMs;

    public SlideFadeInListener(SlideShowView slideView, SlideShowPageLayout hiddenLayout, SlideShowPageLayout shownLayout, int durationMs)
    {
        this.slideView = slideView;
        this.hiddenLayout = hiddenLayout;
        this.shownLayout = shownLayout;
        this.durationMs = durationMs;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Visibility is swapped before the fade starts, so the shown layout is on screen while its
        // alpha rises.
        hiddenLayout.setVisibility(View.INVISIBLE);
        shownLayout.setVisibility(View.VISIBLE);
        // The fade-in gets half of durationMs by integer division, so 600 gives 300 ms and 301
        // gives 150 ms.
        slideView.a(shownLayout)
            .alpha(1)
            .setDuration(durationMs / 2)
            .setListener(new ActionAnimatorListener(this, 8));
    }
}
