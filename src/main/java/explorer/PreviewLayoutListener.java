/*
 * Holds scrollToPosition on the preview's list until the view has been laid out, then unregisters
 * itself.
 */
package explorer;

import android.view.View;
import android.view.ViewTreeObserver;

import com.artifex.sonui.ExplorerActivity;

import app.explorer.PreviewAdapter;

/**
 * Shows the preview's page again after the next layout pass, once.
 */
public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final PreviewAdapter adapter;
    public final int page;

    public PreviewLayoutListener(ExplorerActivity activity, View view, PreviewAdapter adapter, int page) {
        this.view = view;
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A negative page means there is nothing to restore, so -1 leaves the list where it is; a
        // non-negative page jumps there without animation.
        if (page >= 0) {
            adapter.recyclerView.scrollToPosition(page);
        }
    }
}
