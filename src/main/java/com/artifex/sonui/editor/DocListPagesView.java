/*
 * A DocView of page thumbnails that keeps its own current page and, on a tap, moves itself and the
 * owning NUIDocView to the tapped page, then pops a menu under it. The menu's delete and duplicate
 * buttons are wired with 0 and 1 to one PagePopupDismissListener, which also hears the popup close
 * and receives a D_2 of page number and this list.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.billingclient.api.D_2;

import app.editor.ui.LayoutIds;
import app.editor.ui.PageActionClickListener;
import app.editor.ui.PagePopupDismissListener;
import app.editor.ui.ResourceIds;
import app.editor.ui.ViewPopupWindow;

/**
 * The list of a document's pages at a small scale, beside the document. A tap on a page shows it
 * in the document and offers to delete or copy it.
 */
public class DocListPagesView extends DocView {
    /** A page to show once the list is laid out, or -1. */
    public int pendingPage = -1;
    /** The document view the list belongs to. */
    public NUIDocView owner;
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

    /** Makes the page current, or the last page when there are fewer now. */
    public void setCurrentPage(int page) {
        // Example: with r() at 5, page 7 becomes 4 and -2 becomes 0; without a document the page
        // is kept as given.
        currentPage = getDoc() == null ? page : Math.max(0, Math.min(page, getDoc().r() - 1));
        scrollToPage(currentPage, true);
    }

    @Override
    public void tapSelect(float docPtX, float docPtY) {
        DocPageView page = pageAt(docPtX, docPtY);
        if (page == null) {
            return;
        }
        setCurrentPage(page.getPageNumber());
        // owner here is still the NUIDocView field; the local declared below shadows it from then
        // on.
        owner.showPage(page.getPageNumber());
        D_2 target = new D_2();
        target.a = page.getPageNumber();
        target.b = this;
        PagePopupDismissListener owner = new PagePopupDismissListener(getContext(), page, false, target);
        View menu = View.inflate(getContext(), LayoutIds.sodk_editor_page_menu, null);
        menu.findViewById(ResourceIds.delete_page).setOnClickListener(new PageActionClickListener(owner, 0));
        menu.findViewById(ResourceIds.duplicate_page).setOnClickListener(new PageActionClickListener(owner, 1));
        // The window is stored on the same listener that hears its dismissal.
        owner.popupWindow = new ViewPopupWindow(menu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        owner.popupWindow.setOutsideTouchable(true);
        owner.popupWindow.setOnDismissListener(owner);
        owner.popupWindow.showAsDropDown(page);
    }
}
