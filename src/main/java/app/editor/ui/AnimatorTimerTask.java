/*
 * Drives slide-show layer animations from a java.util.Timer by bouncing each tick onto the main
 * looper, where views may be changed. The shared SlideShowAnimator holds the timer, the layer list
 * and a running flag that brackets each pass. Clearing its timer makes ticks that are already
 * queued do nothing.
 */
package app.editor.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.artifex.sonui.editor.AnimationLayerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimerTask;

/**
 * The slide-show animator's tick. Kind 0 runs on the timer's thread every 33 ms and hands the tick
 * to the main thread as kind 1, which moves each layer's animations on (an animation runs from
 * fromValue seconds after its start for toValue seconds, repeatCount times; one that is over, or
 * an instant one, takes its step to its end), releases time waits that are over, copies the
 * changed layer attributes to the layer views, and stops the timer once nothing is left to run.
 */
public final class AnimatorTimerTask extends TimerTask {
    public final SlideShowAnimator animator;
    public final int kind;

    public AnimatorTimerTask(SlideShowAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // A new kind 1 task is posted per tick, so the timer thread itself never reads layers
            // or touches views.
            new Handler(Looper.getMainLooper()).post(new AnimatorTimerTask(animator, 1));
            return;
        }
        // A tick posted before the timer was cancelled and cleared ends here without touching any
        // layer.
        if (animator.timer == null) {
            return;
        }
        // One timestamp serves the whole pass, so every animation on every layer is measured
        // against the same instant.
        long now = new Date().getTime();
        animator.running = true;
        // Iterates over a copy, so changes to the layer list during the pass don't disturb the
        // loop.
        for (Object o : new ArrayList(animator.layers)) {
            AnimationTarget layer = (AnimationTarget) o;
            // Only the head of the queue is checked, so at most one wait per layer is released per
            // tick; the head must be an AnimationWait or the cast throws.
            AnimationWait wait = layer.queue.isEmpty() ? null : (AnimationWait) layer.queue.get(0);
            // A null deadline means there is nothing to release; clearing it keeps the same wait
            // from advancing the group twice.
            if (wait != null && wait.deadline != null && wait.deadline.getTime() <= now) {
                wait.deadline = null;
                layer.advanceGroup();
            }
            // Copied so that changes to pending while stepping or updating don't disturb the loop.
            for (Object a : new ArrayList(layer.pending)) {
                BaseAnimation animation = (BaseAnimation) a;
                // Seconds past the animation's own delay: started at t0 with fromValue 0.5, at t0
                // + 2000 ms time is 1.5.
                float time = (now - animation.startTime.getTime()) / 1000f - animation.fromValue;
                // Still inside its delay, so it gets no update this tick.
                if (time < 0) {
                    continue;
                }
                // With toValue 1 and repeatCount 2 the animation ends once time reaches 2; a
                // duration of 0.001 s or less jumps to its end before the division below.
                if (time >= animation.repeatCount * animation.toValue || animation.toValue <= 0.001f) {
                    animation.step(layer);
                    continue;
                }
                // For example, time 1.25 with toValue 1 gives round 1 and progress 0.25; with yoyo
                // on, the odd round plays backwards as 0.75, and reversed flips that again.
                int round = (int) (time / animation.toValue);
                float progress = time / animation.toValue - round;
                animation.progress = (animation.yoyo && round % 2 == 1) != animation.reversed ? 1 - progress : progress;
                animation.update(layer);
            }
            layer.removeFinished();
            // Views are written once per layer per tick, after all of that layer's animations have
            // changed its attributes.
            copy(layer);
        }
        animator.running = false;
        // Once no wait is left the timer is cancelled and cleared, which also makes any kind 1
        // tick already posted return early.
        if (animator.allWaitsFinished()) {
            animator.timer.cancel();
            animator.timer = null;
        }
    }

    /** Copies the layer's changed attributes to its view. */
    private static void copy(AnimationTarget layer) {
        // A layer without a view keeps its dirty flags, so its changes are written on a later tick
        // once it has one.
        AnimationLayerView view = layer.layerView;
        if (view == null) {
            return;
        }
        // dirtyAll pushes every attribute, and it is the only path that applies the transform.
        boolean all = layer.dirtyAll;
        if (all || layer.dirtyVisible) {
            view.setVisibility(layer.visible ? View.VISIBLE : View.INVISIBLE);
        }
        if (all || layer.dirtyAlpha) {
            view.setOpacity(layer.alpha);
        }
        if (all || layer.dirtyPosition) {
            view.setPosition(layer.position);
        }
        if (all || layer.dirtyScale) {
            view.setScaleX(layer.scaleX);
            view.setScaleY(layer.scaleY);
        }
        if (all || layer.dirtyRotation) {
            view.setRotation(layer.rotation);
        }
        if (all || layer.dirtyPage) {
            view.setZ(layer.page);
        }
        if (all) {
            view.setTransform(layer.transform);
        }
        // Flags are cleared only after writing, so an attribute is pushed again only when
        // something marks it dirty anew.
        layer.dirtyVisible = layer.dirtyAlpha = layer.dirtyPosition = layer.dirtyScale = false;
        layer.dirtyRotation = layer.dirtyPage = layer.dirtyAll = false;
    }
}
