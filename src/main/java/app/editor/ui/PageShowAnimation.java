/*
 * Places a layer on its slide page once progress reaches 1. It moves the target to offset, makes
 * it visible, sets its page, and adds its layerView to the host's pageLayout if the view has no
 * parent yet. Before that point, update changes nothing.
 */
package app.editor.ui;

import android.graphics.PointF;
import android.view.View;

import com.artifex.sonui.editor.SlideShowPageLayout;

public final class PageShowAnimation extends BaseAnimation {
    public final SlideShowAnimator host4;

    public PageShowAnimation(SlideShowAnimator host4) {
        super(host4);
        this.host4 = host4;
        offset = new PointF();
        page = 0;
        host4.getClass();
    }

    @Override
    public void update(AnimationTarget layer) {

        if (progress >= 1) {
            layer.setPosition(offset);

            boolean atRest = true;
            if (atRest != layer.visible) {
                layer.visible = atRest;
                layer.dirtyVisible = true;
            }

            if (page != layer.page) {
                layer.page = page;
                layer.dirtyPage = true;
            }

            SlideShowPageLayout pageLayout = host4.pageLayout;

            View view = layer.layerView;

            // The parent check keeps the view from being added twice; Android's addView throws if
            // the child already has a parent.
            if (view.getParent() == null) {
                pageLayout.addView(view);
                pageLayout.invalidate();
            }
        }
        host4.getClass();
    }

    public PointF offset;
    public int page;
}
