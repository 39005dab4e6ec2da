/*
 * Clears the DocView's show-keyboard listener. If pageView.u() then returns true, it passes
 * pageView to the static DocMuPdfPageView.w.
 */
package app.editor.ui;

import com.artifex.sonui.editor.DocMuPdfPageView;
import com.artifex.sonui.editor.DocView;

public final class PageRefreshTask {
    public final int mode;
    public final DocMuPdfPageView pageView;
    public final DocView docView;

    public PageRefreshTask(DocMuPdfPageView pageView, DocView docView, int mode) {
        this.mode = mode;
        this.pageView = pageView;
        this.docView = docView;
    }

    public final void run() {
        // Done before the page check, so the listener ends up null even when u() is false and
        // nothing else runs.
        docView.setShowKeyboardListener(null);
        // Both modes refresh the page the same way
        switch(this.mode) {
            case 0:
                if (pageView.u()) {
                    DocMuPdfPageView.w(pageView);
                }
                break;
            default:
                if (pageView.u()) {
                    DocMuPdfPageView.w(pageView);
                }
                break;
        }
    }
}
