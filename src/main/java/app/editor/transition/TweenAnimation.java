/*
 * Wraps a layer view in a platform view animation whose only transformation is opacity, driven by
 * the interpolated time.
 */
package app.editor.transition;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.artifex.sonui.editor.AnimationLayerView;

/**
 * A slide layer's entrance or exit run as a view animation: the layer fades in (direction 0) or
 * out (direction 1) over the duration, repeated and reversed as its command says.
 */
public class TweenAnimation extends Animation {
    public final AnimationLayerView layerView;
    public int direction;
    public int variant;

    public TweenAnimation(int repeatCount, boolean autoReverse, int durationMs, AnimationLayerView layerView) {
        this.layerView = layerView;
        setDuration(durationMs);
        // The command counts total plays while Animation counts extra repeats, so 3 plays become 2
        // repeats; 0 or negative counts clamp to one play.
        setRepeatCount(Math.max(0, repeatCount - 1));
        setRepeatMode(autoReverse ? REVERSE : RESTART);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Direction 0 maps time straight to alpha (0.25 gives 0.25); any other value inverts it
        // (0.25 gives 0.75).
        t.setAlpha(direction == 0 ? interpolatedTime : 1 - interpolatedTime);
    }
}
