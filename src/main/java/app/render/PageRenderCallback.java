/*
 * Carries the adapter, bitmap and page position for one render, and on completion writes the
 * bitmap's a() into that page's slot.
 */
package app.render;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.RenderListener;

import app.explorer.PreviewAdapter;

/**
 * A preview page's render is done: its bitmap becomes the page's thumbnail, and the next queued
 * page renders.
 */
public final class PageRenderCallback implements RenderListener {
    public final PreviewAdapter adapter;
    public final SOBitmap bitmap;
    public final int position;

    public PageRenderCallback(PreviewAdapter adapter, SOBitmap bitmap, int position) {
        this.adapter = adapter;
        this.bitmap = bitmap;
        this.position = position;
    }

    @Override
    public void a(int result) {
        adapter.render = null;
        // A not-ready adapter drops this result and starts no further page, but its render has
        // already been cleared.
        if (!adapter.ready) {
            return;
        }
        // Pads with nulls so that set can't go out of range: a size of 2 and a position of 4 add
        // three nulls.
        while (adapter.bitmaps.size() <= position) {
            adapter.bitmaps.add(null);
        }
        adapter.bitmaps.set(position, bitmap.a());
        adapter.notifyItemChanged(position);
        adapter.renderNextPage();
    }
}
