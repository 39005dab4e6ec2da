/*
 * Confirms deletion of one sheet: the sheet is removed from the spreadsheet document, and the
 * view's page count is set from the document's r() only after that. Then b0 is handed the index
 * just below the deleted sheet.
 */
package actions;

import android.content.DialogInterface;

import app.editor.ui.NoteClickListener;

import com.artifex.sonui.editor.NUIDocViewXls;

/**
 * The "yes" of the delete-worksheet question (kind 5): deletes the sheet and shows the one before
 * it.
 */
public final class DeleteSheetAction implements DialogInterface.OnClickListener {
    public final NoteClickListener listener;
    public final int sheet;
    public final int kind;

    public DeleteSheetAction(NoteClickListener listener, int sheet, int kind) {
        this.listener = listener;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NUIDocViewXls xls = (NUIDocViewXls) listener.target;
        xls.getDoc().deletePage(sheet);
        xls.setPageCount(xls.getDoc().r());
        xls.f0();
        // The index is floored at 0. Deleting sheet 3 passes 2, and deleting sheet 0 passes 0.
        NUIDocViewXls.b0(xls, Math.max(0, sheet - 1));
    }
}
