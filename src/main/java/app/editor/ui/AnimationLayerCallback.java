/*
 * Walks a grid of columnCount by rowCount positions, one call to a per step. A zero count moves
 * column on, wrapping into the next row, and hands the new position to AnimationLayerView.b with
 * this same listener. Once every row is passed, it copies the view's rendering tiles, area and
 * zoom into its shown fields and passes zero to the wrapped listener.
 */
package app.editor.ui;

import com.artifex.sonui.editor.AnimationLayerView;

public final class AnimationLayerCallback implements com.artifex.solib.RenderListener {
    public AnimationLayerCallback(AnimationLayerView layerView, int w, int h, com.artifex.solib.RenderListener callback) {
        this.layerView = layerView;
        column = 0;
        row = 0;
        columnCount = w;
        rowCount = h;
        any = callback;
    }

    @Override
    public void a(int count) {
        com.artifex.solib.RenderListener callback = any;
        AnimationLayerView view = layerView;
        // A nonzero count ends the walk early: tileRender is cleared, the view is invalidated and
        // the count goes straight to the wrapped listener.
        if (count != 0) {
            view.tileRender = null;
            view.invalidate();
            callback.a(count);
            return;
        }

        column++;
        if (column == columnCount) {
            row++;
            column = 0;
        }

        // In a 2 by 2 grid starting at (0,0), calls give (1,0), (0,1), (1,1) and then (0,2), which
        // ends the walk.
        if (row == rowCount) {
            view.shownTiles = view.renderingTiles;
            view.shownArea.set(view.renderingArea);
            view.shownZoom = view.renderingZoom;
            callback.a(count);
        } else {
            AnimationLayerView.b(view, column, row, this);
        }
    }

    final public AnimationLayerView layerView;
    public int column;
    public int row;
    final public int columnCount;
    final public int rowCount;
    final public com.artifex.solib.RenderListener any;
}
