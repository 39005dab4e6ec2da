/*
 * Holds one slide layer's render state for SlideShowAnimator, along with the animations that drive
 * it. New animations go straight into pending unless the head AnimationWait of queue is still
 * active; in that case they are parked in a group's pendingEvents. advanceGroup releases the head
 * group once all its wait conditions are cleared, delays the parked animations' start times and
 * moves them into pending. Attribute changes raise dirty flags, and removeFinished drops
 * animations marked started.
 */
package app.editor.ui;

import android.graphics.PointF;

import com.artifex.sonui.editor.AnimationLayerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.editor.util.ArrayUtil;

public final class AnimationTarget {
    // This class has properties reflecting how it should be rendered.
    public final SlideShowAnimator host;
    public final int index;

    // layer properties used for rendering
    public boolean visible;
    public final PointF position;
    public int page;
    public float rotation;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public com.artifex.solib.SOTransform transform;
    public AnimationLayerView layerView;

    // animations that are run now
    public final ArrayList pending;

    // arranged sequence of animation groups
    // the head of the array is a group that MUST complete before this object can
    // advance to the next group of animations.
    public final ArrayList queue;

    // these dirty flags will tell if an attribute of the layer should be copied during update
    public boolean dirtyVisible;
    public boolean dirtyAlpha;
    public boolean dirtyPosition;
    public boolean dirtyPage;
    public boolean dirtyScale;
    public boolean dirtyRotation;
    public boolean dirtyAll;

    /**
     * Every dirty flag starts true, so a new target reports each attribute as changed. Alpha and
     * both scales start at 1, and the target starts hidden on page 0.
     */
    public AnimationTarget(SlideShowAnimator host, int i) {
        this.host = host;
        index = i;
        visible = false;
        position = new PointF();
        page = 0;
        rotation = 0;
        alpha = 1;
        scaleX = 1;
        scaleY = 1;
        transform = new com.artifex.solib.SOTransform();
        layerView = null;
        pending = new ArrayList();
        queue = new ArrayList();
        dirtyVisible = true;
        dirtyAlpha = true;
        dirtyPosition = true;
        dirtyPage = true;
        dirtyScale = true;
        dirtyRotation = true;
        dirtyAll = true;
    }

    // attribute setters
    public void setPosition(PointF value) {
        // PointF.equals compares coordinates, so setting the same point leaves dirtyPosition
        // alone. The values are copied into this target's own PointF; the caller's object is not
        // kept.
        if (!value.equals(position)) {
            position.x = value.x;
            position.y = value.y;
            dirtyPosition = true;
        }
    }

    public void addAnimation(BaseAnimation animation) {
        // While the head group waits, the animation is parked in the pendingEvents of the
        // AnimationWait returned by ArrayUtil.fromEnd(1, queue). The host timer is started in both
        // cases.
        if (isGroupActive()) {
            ((AnimationWait) ArrayUtil.fromEnd(1, queue)).pendingEvents.add(animation);
        } else {
            pending.add(animation);
        }
        SlideShowAnimator.startTimer(host);
    }

    public void removeFinished() {
        ArrayList toRemove = new ArrayList();
        // Matches are collected first and removed afterwards, because removing from pending while
        // iterating over it would fail. BaseAnimation.step is what sets started.
        Iterator it = pending.iterator();

        while (it.hasNext()) {
            BaseAnimation animation = (BaseAnimation) it.next();
            if (animation.started) {
                toRemove.add(animation);
            }
        }
        pending.removeAll(toRemove);
    }

    /**
     * The head group counts as active while it has a deadline, a triggerLayer or a chainedLayer,
     * or an eventId other than -1. An empty queue is never active.
     */
    public boolean isGroupActive() {
        boolean active = false;
        if (!queue.isEmpty()) {
            AnimationWait group = (AnimationWait) queue.get(0);
            if (group.deadline != null || group.triggerLayer != null || group.chainedLayer != null || group.eventId != -1) {
                active = true;
            }
        }
        return active;
    }

    public void advanceGroup() {
        // Does nothing while the head group still waits. CompletionAnimation clears triggerLayer
        // or chainedLayer just before calling here.
        if (!isGroupActive()) {
            host.getClass();
            if (!queue.isEmpty()) {
                AnimationWait current = (AnimationWait) queue.get(0);
                ArrayList next = current.pendingEvents;

                // createdAt is read only when the group holds parked animations; a group with none
                // is simply dropped.
                if (next.iterator().hasNext()) {
                    // This is the time in milliseconds since the group was created. Each parked
                    // startTime is pushed later by that amount: a group released 2500 ms after
                    // creation delays its animations by 2500 ms.
                    float createdMS = (float) ((double) ((new Date()).getTime() - current.createdAt.getTime()));
                    float seconds = createdMS / 1000f;
                    current.createdAt = null;

                    Iterator it = next.iterator();
                    while (it.hasNext()) {
                        BaseAnimation animation = (BaseAnimation) it.next();
                        animation.startTime = new Date(animation.startTime.getTime() + (long) (seconds * 1000f));
                    }

                    pending.addAll(next);
                }
                // The head group is removed whether or not it held animations, so the next group
                // becomes the head.
                queue.remove(0);

                if (!host.running) {
                    SlideShowAnimator.startTimer(host);
                }
            }
        }
    }
}
