package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of a document's pages at a small scale, beside the document.
 */
public class DocListPagesView extends DocView {
    /** A page to show once the list is laid out, or -1. */
    public int w0 = -1;
    private int currentPage = 0;

    public DocListPagesView(Context context) {
        super(context);
    }

    public DocListPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        scrollToPage(page, true);
    }
}
