/*
 * Runs once after the next global layout of an NUIDocView. It unregisters itself from the observer
 * it was added to, then calls L on the doc view with the stored restore flag. Kind 0 handles a
 * plain doc view; any other kind treats the view as an NUIDocViewXls.
 */
package app.editor.ui;

import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.DocView;
import com.artifex.sonui.editor.NUIDocView;
import com.artifex.sonui.editor.NUIDocViewXls;

public final class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final ViewTreeObserver observer;
    public final boolean restore;
    public final NUIDocView view;

    public LayoutListener2(NUIDocView nUIDocView, ViewTreeObserver viewTreeObserver, boolean z, int i) {
        this.kind = i;
        this.view = nUIDocView;
        this.observer = viewTreeObserver;
        this.restore = z;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // Removing first makes this a one-shot listener; left registered, it would call L
                // again on every later layout pass.
                this.observer.removeOnGlobalLayoutListener(this);
                DocView docView = this.view.getDocView();
                if (docView != null) {
                    docView.L(this.restore);
                    return;
                }
                return;
            // Spreadsheet variant: also calls showPageNumber(), even when there is no doc view.
            default:
                this.observer.removeOnGlobalLayoutListener(this);
                NUIDocViewXls nUIDocViewXls = (NUIDocViewXls) this.view;
                DocView docView2 = nUIDocViewXls.getDocView();
                if (docView2 != null) {
                    docView2.L(this.restore);
                }
                nUIDocViewXls.showPageNumber();
                return;
        }
    }
}
