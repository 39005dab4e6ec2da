/*
 * Keeps the explorer's preview counter current. On every scroll of the preview pager,
 * updateCurrentPage is called on its adapter, which must be a PreviewAdapter. This includes the
 * zero-offset call that RecyclerView makes after a layout.
 */
package android.supportv1.v7.widget;

import com.artifex.sonui.ExplorerActivity;

import app.explorer.PreviewAdapter;

/**
 * A scroll listener merged by the shrinker into this package. Kind 1 is the explorer's preview
 * pager: a scroll updates the page counter.
 */
public final class PreviewScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    public final ExplorerActivity activity;
    public final int kind;

    public PreviewScrollListener(ExplorerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
        ((PreviewAdapter) activity.previewPager.getAdapter()).updateCurrentPage();
    }
}
