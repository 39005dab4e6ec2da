/*
 * Once progress reaches 1, switches the target's visible flag to this animation's visible value,
 * raising dirtyVisible only on a real change. Since visible defaults to false, the default effect
 * hides the layer.
 */
package app.editor.ui;

public final class VisibilityAnimation extends BaseAnimation {
    public final SlideShowAnimator host8;

    public VisibilityAnimation(SlideShowAnimator host) {
        super(host);
        host8 = host;
        visible = false;
        host8.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {
        if (progress >= 1) {
            boolean nx = visible;
            if (nx != layer.visible) {
                layer.visible = nx;
                layer.dirtyVisible = true;
            }
        }
        host8.getClass();
    }

    public boolean visible;
}
