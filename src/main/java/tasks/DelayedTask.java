/*
 * When run, sets the page list's current page to the stored page; the listener's view must be a
 * DocListPagesView or run throws ClassCastException.
 */
package tasks;

import app.docview.DocLayoutListener;

import com.artifex.sonui.editor.DocListPagesView;

/**
 * Shows a page in the page list once the list is laid out (kind 3).
 */
public final class DelayedTask implements Runnable {
    public final DocLayoutListener listener;
    public final int page;
    public final int kind;

    public DelayedTask(DocLayoutListener listener, int page, int kind) {
        this.listener = listener;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DocListPagesView) listener.view).setCurrentPage(page);
    }
}
