package app.editor.ui;

import android.view.View;

import com.artifex.solib.DocLibrary;
import com.artifex.sonui.editor.PDFFormTextEditor;

/**
 * Handles a click on an editor menu item. The action code picks the branch: 0, 1, or anything
 * else.
 */
public final class EditorMenuClickListener implements View.OnClickListener
{
    public final PDFFormTextEditor editor;
    public final int action;
    
    public EditorMenuClickListener(PDFFormTextEditor editor, int action) {
        this.action = action;
        this.editor = editor;
    }
    
    @Override
    public void onClick(final View view) {
        // Any action other than 0 or 1 goes to the default branch. That branch inserts the string
        // from DocLibrary.b at the field's selection start.
        switch (this.action) {
            case 1: {
                final PDFFormTextEditor editor = this.editor;
                editor.dismissPopup();
                DocLibrary.a(PDFFormTextEditor.selectedText(this.editor));
                break;
            }
            default: {
                this.editor.dismissPopup();
                PDFFormTextEditor.deleteSelection(this.editor);
                final String text = DocLibrary.b(this.editor.getContext());
                this.editor.editText.getText().insert(this.editor.editText.getSelectionStart(), text);
                break;
            }
            case 0: {
                final PDFFormTextEditor editor2 = this.editor;
                editor2.dismissPopup();
                // The whole field is selected first, so setSelectionRange receives the full range,
                // from 0 to the text length.
                this.editor.editText.selectAll();
                final PDFFormTextEditor editor3 = this.editor;
                editor3.setSelectionRange(editor3.editText.getSelectionStart(), this.editor.editText.getSelectionEnd());
                this.editor.invalidate();
                this.editor.showEditMenu();
                break;
            }
        }
    }
}
