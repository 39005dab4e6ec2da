/*
 * Applies the value chosen on the wheel to a form field. It reads the wheel's current item and
 * writes that string into the field held in the j_2. It then calls the page's document with the
 * page number and redraws the page view.
 */
package app.editor.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.editor.DocMuPdfPageView;

import kankan.wheel.widget.WheelView;

public final class WheelUpdateListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final j_2 holder;
    public final String[] items;
    public final WheelView view;

    public WheelUpdateListener(AlertDialog alertDialog, j_2 holder, String[] strArr, WheelView wheelView) {
        this.dialog = alertDialog;
        this.holder = holder;
        this.items = strArr;
        this.view = wheelView;
    }

    @Override
    public final void onClick(View view) {
        // handled is set before dismiss so DismissAction skips its u() and w() step for this
        // close.
        WheelChooserDialog.handled = true;
        this.dialog.dismiss();
        int currentItem = this.view.getCurrentItem();
        // The wheel's current item indexes items directly, so items must be the same array the
        // wheel's adapter was built from.
        String value = this.items[currentItem];
        j_2 holder = this.holder;
        ((com.artifex.solib.PdfFormField) holder.b).a(value);
        DocMuPdfPageView pageView = (DocMuPdfPageView) holder.c;
        ((com.artifex.solib.PdfFormDoc) pageView.getDoc()).a(pageView.getPageNumber());
        pageView.invalidate();
        if (!WheelChooserDialog.handled) {
            if (pageView.u()) {
                DocMuPdfPageView.w(pageView);
            }
        }
    }
}
