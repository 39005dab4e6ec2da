/*
 * Drives a target's rotation. Each update passes time, from, the span to minus from, and progress
 * to SOAnimationEasings.a and stores the result as rotation, going from 0 to 1 by default.
 */
package app.editor.ui;

import android.graphics.PointF;

import com.artifex.solib.animation.SOAnimationEasings;

public final class ScaleAnimation extends BaseAnimation {
    public final SlideShowAnimator host5;

    public ScaleAnimation(SlideShowAnimator host) {
        super(host);
        host5 = host;
        new PointF();
        from = 0;
        to = 1;
        time = 0;
        host5.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {
        float ret = SOAnimationEasings.a(time, from, to - from, progress);
        // dirtyRotation is set only when the computed rotation differs from the current one.
        if (ret != layer.rotation) {
            layer.rotation = ret;
            layer.dirtyRotation = true;
        }
        host5.getClass();
    }

    public float from;
    public float to;
    public int time;
}
