/*
 * Once progress reaches 1, sets the target's alpha to value in one jump, marking alpha dirty only
 * if it changed; earlier updates do nothing.
 */
package app.editor.ui;

public final class ValueAnimation extends BaseAnimation {
    public final SlideShowAnimator host7;

    public ValueAnimation(SlideShowAnimator host) {
        super(host);
        host7 = host;
        value = 0;
        host7.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {
        if (progress >= 1) {
            float nx = value;
            if (nx != layer.alpha) {
                layer.alpha = nx;
                layer.dirtyAlpha = true;
            }
        }
        host7.getClass();
    }

    public float value;
}
