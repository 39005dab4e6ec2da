/*
 * Handles taps on spreadsheet tabs. The tapped view must be a SheetTab2, and its sheet number is
 * passed to b0 together with the spreadsheet view.
 */
package actions;

import android.view.View;

import com.artifex.sonui.editor.NUIDocViewXls;
import com.artifex.sonui.editor.SheetTab2;

/**
 * A tap on a sheet tab shows its sheet (kind 8).
 */
public final class SheetTabClickListener implements View.OnClickListener {
    public final NUIDocViewXls xls;
    public final int kind;

    public SheetTabClickListener(NUIDocViewXls xls, int kind) {
        this.xls = xls;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NUIDocViewXls.b0(xls, ((SheetTab2) view).getSheetNumber());
    }
}
