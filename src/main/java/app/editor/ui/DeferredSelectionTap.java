/*
 * Captures a spreadsheet view and tap coordinates so the tap can be posted and replayed later
 * through handleTapSelect, with the coordinates passed on unchanged.
 */
package app.editor.ui;

import com.artifex.sonui.editor.DocExcelView;

/**
 * A spreadsheet tap held back until the committed cell text has been laid out.
 */
public final class DeferredSelectionTap implements Runnable {
    public final DocExcelView view;
    public final float x;
    public final float y;

    public DeferredSelectionTap(DocExcelView view, float x, float y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        view.handleTapSelect(x, y);
    }
}
