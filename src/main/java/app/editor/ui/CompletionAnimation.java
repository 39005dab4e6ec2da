/*
 * When the animation reaches full progress, it clears one wait condition on the target's head
 * group. Kind 0 compares the given layer with triggerLayer, and any other kind compares it with
 * chainedLayer. On a match, that field is nulled and target.advanceGroup() is tried; the group
 * only moves on if no other condition remains.
 */
package app.editor.ui;

import java.util.ArrayList;

// CompletionAnimation advances the target's queue once its head group waits on the finished layer.
public final class CompletionAnimation extends BaseAnimation {
    public final int kind;
    public final SlideShowAnimator host9;

    public CompletionAnimation(SlideShowAnimator host, AnimationTarget layer, int kind) {
        super(host);
        this.kind = kind;
        host9 = host;
        target = layer;
        switch (kind) {
            case 1:
                host9.getClass();
                break;
            default:
                host9.getClass();
        }
    }

    @Override
    public void update(AnimationTarget layer) {
        switch (kind) {
            case 0:
                // A reversed BaseAnimation.step leaves progress at 0, so nothing is cleared in
                // that case.
                if (progress >= 1) {
                    ArrayList queue = target.queue;
                    // The layer passed to update is compared by reference with the head group's
                    // field, and it need not be target.
                    if (!queue.isEmpty() && layer == ((AnimationWait) queue.get(0)).triggerLayer) {
                        ((AnimationWait) queue.get(0)).triggerLayer = null;
                        target.advanceGroup();
                    }
                }
                host9.getClass();
                break;
            default:
                if (progress >= 1) {
                    ArrayList queue = target.queue;
                    if (!queue.isEmpty() && layer == ((AnimationWait) queue.get(0)).chainedLayer) {
                        ((AnimationWait) queue.get(0)).chainedLayer = null;
                        target.advanceGroup();
                    }
                }
                host9.getClass();
        }
    }

    public final AnimationTarget target;
}
