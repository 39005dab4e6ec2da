/*
 * Handles the buttons of a page popup. Each click dismisses the owner's popup, then duplicates or
 * deletes the targeted page in its DocListPagesView, makes that index current and reloads pages
 * from it.
 */
package app.editor.ui;

import android.view.View;

import com.android.billingclient.api.D_2;
import com.artifex.sonui.editor.DocListPagesView;

public final class PageActionClickListener implements View.OnClickListener
{
    public final PagePopupDismissListener owner;
    public final int action;

    public PageActionClickListener(PagePopupDismissListener owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Action 0 deletes the page; every other value duplicates it.
        switch (action) {
            default:
                owner.popupWindow.dismiss();
                final D_2 pageTarget = owner.pageTarget;
                // pageTarget.b holds the pages view and pageTarget.a the page index; both are read
                // from the owner at click time.
                final DocListPagesView docListPagesView = (DocListPagesView)pageTarget.b;
                // pageTarget.a is used as the page to change, as the new current page, and as the
                // index passed to owner.reloadPages.
                docListPagesView.getDoc().duplicatePage(pageTarget.a);
                docListPagesView.setCurrentPage(pageTarget.a);
                docListPagesView.owner.reloadPages(pageTarget.a, false);
                break;
            case 0:
                owner.popupWindow.dismiss();
                D_2 target = owner.pageTarget;
                DocListPagesView docListPagesView2 = (DocListPagesView)target.b;
                docListPagesView2.getDoc().deletePage(target.a);
                docListPagesView2.setCurrentPage(target.a);
                docListPagesView2.owner.reloadPages(target.a, false);
                break;
        }
    }
}
