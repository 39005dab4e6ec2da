/*
 * Changes a target's scaleX and scaleY on each update. Each axis goes through SOAnimationEasings.a
 * with time, its from scale, the span to its to scale, and progress. Both axes default to going
 * from 0 to 1.
 */
package app.editor.ui;

import android.graphics.PointF;

import com.artifex.solib.animation.SOAnimationEasings;

// This animation scales the layer.
public final class PositionAnimation extends BaseAnimation {
    public final SlideShowAnimator host6;

    public PositionAnimation(SlideShowAnimator host) {
        super(host);
        host6 = host;
        new PointF();
        fromYscale = 0;
        fromXscale = 0;
        toYscale = 1;
        toXscale = 1;
        time = 0;
        host6.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {
        float Xret = SOAnimationEasings.a(time, fromXscale, toXscale - fromXscale, progress);
        float Yret = SOAnimationEasings.a(time, fromYscale, toYscale - fromYscale, progress);
        // One dirty flag covers both axes, so it is raised when either scale changes.
        if (Xret != layer.scaleX || Yret != layer.scaleY) {
            layer.scaleX = Xret;
            layer.scaleY = Yret;
            layer.dirtyScale = true;
        }
        host6.getClass();
    }

    public float fromYscale;
    public float fromXscale;
    public float toYscale;
    public float toXscale;
    public int time;
}
