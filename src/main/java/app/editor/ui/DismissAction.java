/*
 * Reacts to a dialog closing in one of two ways, chosen by kind. Kind 0 redraws the form page view
 * held in a j_2. Any other kind makes sure a pending result still gets a callback.
 */
package app.editor.ui;

import android.content.DialogInterface;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.editor.DocMuPdfPageView;

import outcomes.Outcome;
import results.PendingResult;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DocMuPdfPageView pageView = (DocMuPdfPageView) ((j_2) this.target).c;
                pageView.invalidate();
                // The wheel chooser's cancel and update buttons set handled before they dismiss,
                // so only other dismissals reach u() and w().
                if (!WheelChooserDialog.handled) {
                    if (pageView.u()) {
                        DocMuPdfPageView.w(pageView);
                        return;
                    }
                    return;
                }
                return;
            default:
                PendingResult holder = (PendingResult) this.target;
                // An undelivered holder receives Outcome(0, null), so its callback still hears
                // back when the dialog closes.
                if (!holder.delivered) {
                    holder.callback.onResult(new Outcome(0, (String) null));
                    return;
                }
                return;
        }
    }
}
