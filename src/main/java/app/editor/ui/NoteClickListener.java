/*
 * Click handler whose case is chosen by kind, with target and owner holding what that case needs.
 * Kind 0 is the wheel chooser's cancel button. Kind 1 asks whether to delete a spreadsheet sheet.
 * Kind 2 closes the note editor. Any other kind removes the selected text from a form text editor.
 * The two-argument constructor always builds kind 0.
 */
package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.DocLibrary;
import com.artifex.sonui.editor.DocMuPdfPageView;
import com.artifex.sonui.editor.NUIDocViewXls;
import com.artifex.sonui.editor.PDFFormTextEditor;
import com.artifex.sonui.editor.SheetTab2;

import actions.DeleteSheetAction;

public final class NoteClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * Kind 1 expects an NUIDocViewXls and an Activity, kind 2 a NoteEditorPanel and an Activity,
     * and other kinds a PDFFormTextEditor and ConfigOptions.
     */
    public NoteClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Setting handled before dismiss makes DismissAction skip its u() and w() step, so
                // cancelling only redraws the page.
                WheelChooserDialog.handled = true;
                ((AlertDialog) this.owner).dismiss();
                DocMuPdfPageView pageView = (DocMuPdfPageView) ((j_2) this.target).c;
                pageView.invalidate();
                if (!WheelChooserDialog.handled) {
                    if (pageView.u()) {
                        DocMuPdfPageView.w(pageView);
                    }
                }
                break;
            case 1:
                String text = ((SheetTab2) view).getText();
                int i = ((SheetTab2) view).getSheetNumber();
                NUIDocViewXls nUIDocViewXls = (NUIDocViewXls) this.target;
                // The sheet number travels in the action, while the question names the sheet by
                // its tab text, closed by a quote and a question mark.
                DeleteSheetAction action = new DeleteSheetAction(this, i, 5);
                String string = nUIDocViewXls.getContext().getString(StringIds.sodk_editor_delete_worksheet_q);
                String str = nUIDocViewXls.getContext().getString(StringIds.sodk_editor_do_you_want_to_delete_the_sheet) + text + "\" ?";
                String string2 = nUIDocViewXls.getContext().getString(StringIds.sodk_editor_yes);
                String string3 = nUIDocViewXls.getContext().getString(StringIds.sodk_editor_no);
                DialogUtils.showYesNoDialog((Activity) this.owner, action, null, string, str, string2, string3);
                break;
            case 2:
                DialogUtils.hideKeyboard((Activity) this.owner);
                NoteEditorPanel noteEditorPanel = (NoteEditorPanel) this.target;
                noteEditorPanel.editText.clearFocus();
                noteEditorPanel.coverView.setVisibility(View.GONE);
                break;
            default:
                PDFFormTextEditor formTextEditor = (PDFFormTextEditor) this.target;
                formTextEditor.dismissPopup();
                // The selection is read before deleteSelection removes it; it is passed to
                // DocLibrary.a only when the config's j() returns true.
                String selectedText = PDFFormTextEditor.selectedText(formTextEditor);
                if (((ConfigOptions) this.owner).j()) {
                    DocLibrary.a(selectedText);
                }
                PDFFormTextEditor.deleteSelection(formTextEditor);
                break;
        }
    }

    public NoteClickListener(AlertDialog alertDialog, j_2 holder) {
        this.kind = 0;
        this.owner = alertDialog;
        this.target = holder;
    }
}
