/*
 * Moves a target on each update, computing x and y separately with SOAnimationEasings.a from time,
 * the from coordinate, the distance to the to coordinate, and progress.
 */
package app.editor.ui;

import android.graphics.PointF;

import com.artifex.solib.animation.SOAnimationEasings;

public final class PanAnimation extends BaseAnimation {
    public final SlideShowAnimator host3;

    public PanAnimation(SlideShowAnimator host3) {
        super(host3);
        this.host3 = host3;
        from = new PointF();
        to = new PointF();
        time = 0;
        host3.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {
        PointF nx = new PointF(SOAnimationEasings.a(time, from.x, to.x - from.x, progress),
                SOAnimationEasings.a(time, from.y, to.y - from.y, progress));

        // setPosition marks the position dirty only when the computed point actually differs.
        layer.setPosition(nx);
        host3.getClass();
    }

    public PointF from;
    public PointF to;
    public int time;
}
