/*
 * One ValueAnimator from 0 to 1 feeds each frame's value and the type to the layer's
 * setColourEffect; nothing here starts it.
 */
package effects;

import android.animation.ValueAnimator;

import com.artifex.sonui.editor.AnimationLayerView;

/**
 * A colour emphasis of a slide layer: its animator takes the layer from its own colours to the
 * effect's in full (type 0 desaturates, 1 darkens, others lighten).
 */
public final class ColourEffect {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    public ColourEffect(int repeatCount, boolean autoReverse, int durationMs, int type, AnimationLayerView view) {
        animator.setDuration(durationMs);
        // Counts total runs: 3 becomes 2 repeats, and 0 or 1 plays once; under REVERSE the second
        // run goes from 1 back to 0.
        animator.setRepeatCount(Math.max(0, repeatCount - 1));
        animator.setRepeatMode(autoReverse ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.addUpdateListener(a -> view.setColourEffect(type, (float) a.getAnimatedValue()));
    }
}
