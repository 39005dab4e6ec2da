/*
 * One-shot global-layout callback that scrolls a DocView by an amount derived from the ratio of
 * docView.lastScale to zoom, then stores zoom as the new lastScale.
 */
package app.editor.ui;

import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.DocView;

public final class ScrollAnchorListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocView docView;
    public final ViewTreeObserver observer;
    public final float zoom;
    public final int height;
    public final int offsetX;

    public ScrollAnchorListener(DocView docView, ViewTreeObserver observer, float zoom, int height, int offsetX) {
        this.docView = docView;
        this.observer = observer;
        this.zoom = zoom;
        this.height = height;
        this.offsetX = offsetX;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first means each registration triggers at most one scroll.
        this.observer.removeOnGlobalLayoutListener(this);
        float prev = this.docView.lastScale;
        float delta = prev / this.zoom;
        // Example: with lastScale 1.0, zoom 2.0 and height 100, delta is 0.5 and deltaY is 50, so
        // the view scrolls by (-offsetX, -50). The cast truncates toward zero.
        int deltaY = (int) (this.height * delta);
        this.docView.scrollBy(-this.offsetX, -(this.height - deltaY));
        // Runs after lastScale was read above, so the ratio always uses the previous scale.
        this.docView.lastScale = this.zoom;
    }
}
