/*
 * Adapts an SOAnimationFadeCommand to one AnimationLayerView. The constructor picks a
 * TweenAnimation from command.a. Values 1, 2 and 5 to 13 give a LayerAnimation with a numbered
 * mode, 3 and 4 give an EffectAnimation, and any other value leaves animation null. update either
 * starts that tween on the view or writes an eased value into the target's alpha. step cuts a
 * running tween short by setting its final opacity directly; otherwise it defers to
 * BaseAnimation.step.
 */
package app.editor.ui;

import com.artifex.solib.animation.SOAnimationEasings;
import com.artifex.solib.animation.SOAnimationFadeCommand;
import com.artifex.sonui.editor.AnimationLayerView;

import java.util.Random;

import app.editor.transition.EffectAnimation;
import app.editor.transition.LayerAnimation;
import app.editor.transition.TweenAnimation;

public final class FadeCommandAnimation extends BaseAnimation {
    public final SlideShowAnimator host2;

    public FadeCommandAnimation(SlideShowAnimator host2, SOAnimationFadeCommand command, AnimationLayerView layerView) {
        super(host2);
        this.host2 = host2;
        startValue = 0;
        endValue = 1;
        time = 0;
        animation = null;
        view = layerView;

        // Every handled case passes command.g, command.i and command.k times 1000, cut to an int,
        // so k of 0.75 gives 750 and k of 0.0009 gives 0. Each case sets direction to 1 when
        // command.e is 0 and to 0 otherwise. Cases 3 and 11 are the only handled cases that never
        // copy command.c into variant.
        switch (command.a) {
            case 1: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 0);
                layer.variant = 5;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 2: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 2);
                layer.variant = 10;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 3: {
                EffectAnimation layer = new EffectAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 0);
                // Only case 3 gives its EffectAnimation a Random; case 4 leaves random null.
                layer.random = new Random();
                layer.order = null;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                break;
            }
            case 4: {
                EffectAnimation layer = new EffectAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 1);
                layer.random = null;
                layer.order = null;
                layer.variant = 10;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 5: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 3);
                layer.variant = 16;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 6: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 1);
                layer.variant = 16;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 7: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 4);
                layer.variant = 16;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 8: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 5);
                layer.variant = 16;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 9: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 6);
                layer.variant = 21;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 10: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 7);
                layer.variant = 3;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 11: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 8);
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                break;
            }
            case 12: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 9);
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            case 13: {
                LayerAnimation layer = new LayerAnimation(command.g, command.i, (int) (command.k * 1000.0F), layerView, 10);
                layer.variant = 1;
                animation = layer;
                layer.direction = command.e == 0 ? 1 : 0;
                animation.variant = command.c;
                break;
            }
            default: break;
        }
        host2.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {
        // With no tween, or one that has already started or ended, the easing path runs. It passes
        // time, startValue, the span endValue minus startValue, and progress to
        // SOAnimationEasings.a. With the defaults 0 and 1, the span is 1.
        if (null == animation || animation.hasStarted() || animation.hasEnded()) {
            float ret = SOAnimationEasings.a(time, startValue, endValue - startValue, progress);
            // Alpha is written, and dirtyAlpha set, only when the eased value differs from the
            // current one.
            if (ret != layer.alpha) {
                layer.alpha = ret;
                layer.dirtyAlpha = true;
            }
        } else {
            // While the tween reports neither started nor ended, each update asks the view to
            // start it.
            view.startAnimation(animation);
        }
        host2.getClass();
    }

    @Override
    public void step(AnimationTarget layer) {
        // Only a tween that is mid-run is cut short; any other state uses the base step, which
        // sets progress to 0 or 1 and then calls update.
        if (null != animation && animation.hasStarted() && !animation.hasEnded()) {
            TweenAnimation running = animation;
            running.cancel();
            // Instant completion of animation
            running.layerView.setOpacity(running.direction == 0 ? 1 : 0);
            // Clearing animation sends later updates down the easing path. This branch leaves
            // started unchanged, so removeFinished only drops the animation if started was already
            // set.
            animation = null;
        } else {
            super.step(layer);
        }
    }

    public float startValue;
    public float endValue;
    public int time;
    public TweenAnimation animation;
    public final AnimationLayerView view;
}
