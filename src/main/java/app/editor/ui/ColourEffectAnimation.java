/*
 * Runs one slide-show animation whose kind is fixed at construction. Type 0 is a colour effect
 * with its own animator. Types 1 and 2 are a position or a transform, applied to an
 * AnimationTarget once progress reaches 1.0. The host calls update to apply the current state and
 * step to advance. For a colour effect that is still playing, step ends it early instead of
 * advancing. The first constructor always builds type 0 from a colour-effect command.
 */
package app.editor.ui;

import android.graphics.PointF;

import com.artifex.solib.animation.SOAnimationColourEffectCommand;
import com.artifex.solib.SOTransform;
import com.artifex.sonui.editor.AnimationLayerView;

import effects.ColourEffect;

/**
 * The type field selects the behaviour: 0 holds a ColourEffect, 1 a PointF position, and 2 an SOTransform
 * transform.
 */
public final class ColourEffectAnimation extends BaseAnimation {
    /**
     * Holds the ColourEffect, PointF or SOTransform that type names; it is not final because step
     * sets it to null once a colour effect has been ended.
     */
    public Object effect;
    public final SlideShowAnimator layer;
    public final int type;

    public ColourEffectAnimation(SlideShowAnimator animationHost, SOAnimationColourEffectCommand sOAnimationColourEffectCommand, AnimationLayerView animationLayerView) {
        super(animationHost);
        this.type = 0;
        this.effect = null;
        this.layer = animationHost;
        // Command codes 0 to 5 each become a ColourEffect; any other code leaves effect null, so
        // update does nothing and step defers to the base class.
        int type = sOAnimationColourEffectCommand.a;
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            // The duration argument is k scaled by 1000 and truncated, e.g. k = 0.75 gives 750.
            this.effect = new ColourEffect(sOAnimationColourEffectCommand.g, sOAnimationColourEffectCommand.i, (int) (1000.0f * sOAnimationColourEffectCommand.k), type, animationLayerView);
        }
        animationHost.getClass();
    }

    @Override
    public final void update(AnimationTarget animationTarget) {
        switch (this.type) {
            case 0:
                Object obj = this.effect;
                // Starting only when the animator is neither started nor running keeps repeated
                // update calls from restarting it.
                if (obj != null && !((ColourEffect) obj).animator.isStarted() && !((ColourEffect) this.effect).animator.isRunning()) {
                    ((ColourEffect) this.effect).animator.start();
                }
                this.layer.getClass();
                return;
            case 1:
                // progress comes from BaseAnimation; until it reaches 1.0 the target keeps its old
                // position.
                if (this.progress >= 1.0f) {
                    animationTarget.setPosition((PointF) this.effect);
                }
                this.layer.getClass();
                return;
            default:
                if (this.progress >= 1.0f) {
                    SOTransform current = animationTarget.transform;
                    SOTransform next = (SOTransform) this.effect;
                    // Equal transforms leave the target untouched, so dirtyAll is raised only by a
                    // real change.
                    if (!next.equals(current)) {
                        animationTarget.transform = next;
                        animationTarget.dirtyAll = true;
                    }
                }
                this.layer.getClass();
                return;
        }
    }

    @Override
    public void step(AnimationTarget animationTarget) {
        switch (this.type) {
            case 0:
                Object obj = this.effect;
                // While the effect is started and running, step ends it at once and clears effect,
                // so later update calls cannot restart it; in every other state the base step
                // runs.
                if (obj == null || !((ColourEffect) obj).animator.isStarted() || !((ColourEffect) this.effect).animator.isRunning()) {
                    super.step(animationTarget);
                    return;
                }
                ((ColourEffect) this.effect).animator.end();
                this.effect = null;
                return;
            default:
                super.step(animationTarget);
                return;
        }
    }

    /**
     * Type 2 gets a fresh SOTransform and every other type a PointF.
     */
    public ColourEffectAnimation(SlideShowAnimator animationHost, int i) {
        super(animationHost);
        this.type = i;
        this.layer = animationHost;
        switch (i) {
            case 2:
                this.effect = new SOTransform();
                animationHost.getClass();
                return;
            default:
                this.effect = new PointF();
                animationHost.getClass();
                return;
        }
    }
}
