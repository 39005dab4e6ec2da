package app.editor.ui;

import java.util.Date;

/**
 * Holds the shared progress and start state that subclasses turn into layer properties in update.
 */
public abstract class BaseAnimation {
    public final SlideShowAnimator host;
    public float fromValue;
    public float toValue;
    public boolean reversed;
    public int repeatCount;
    public boolean yoyo;
    public float progress;
    public boolean started;
    public Date startTime;

    public BaseAnimation(SlideShowAnimator host) {
        this.host = host;
        fromValue = 0;
        toValue = 0;
        reversed = false;
        repeatCount = 1;
        yoyo = false;
        progress = 0;
        started = false;
        startTime = new Date();
    }

    // move the animation to its final state and apply it to layer.
    public void step(AnimationTarget layer) {
        host.getClass();
        // With yoyo and an even repeatCount the direction flips. For example, repeatCount 2 ends
        // at progress 0, back at the start.
        if (yoyo && repeatCount % 2 == 0) {
            reversed = !reversed;
        }
        progress = reversed? 0: 1;
        // Marked started before update, so removeFinished drops the animation afterwards.
        started = true;
        update(layer);
    }

    // update applies the animation value to the animation target.
    public abstract void update(AnimationTarget layer);
}
