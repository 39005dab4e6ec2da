/*
 * Carries the page target for a page popup and dismisses the held popup window when the popup
 * closes.
 */
package app.editor.ui;

import android.content.Context;
import android.widget.PopupWindow;

import com.android.billingclient.api.D_2;
import com.artifex.sonui.editor.DocPageView;

public final class PagePopupDismissListener implements PopupWindow.OnDismissListener
{
    public final Context context;
    public final D_2 pageTarget;
    /**
     * Not set by the constructor; it must be assigned before onDismiss or a page action runs.
     */
    public ViewPopupWindow popupWindow;

    public PagePopupDismissListener(Context context, DocPageView pageView, boolean pageGrid, D_2 pageTarget)
    {
        this.context = context;
        this.pageTarget = pageTarget;
    }

    @Override
    public void onDismiss() {
        popupWindow.dismiss();
    }
}
