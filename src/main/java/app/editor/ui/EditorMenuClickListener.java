package app.editor.ui;

import android.view.View;

import com.artifex.solib.k_2;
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
        // from k_2.b at the field's selection start.
        switch (this.action) {
            case 1: {
                final PDFFormTextEditor editor = this.editor;
                editor.r();
                k_2.a(PDFFormTextEditor.s(this.editor));
                break;
            }
            default: {
                this.editor.r();
                PDFFormTextEditor.t(this.editor);
                final String text = k_2.b(this.editor.getContext());
                this.editor.f.getText().insert(this.editor.f.getSelectionStart(), text);
                break;
            }
            case 0: {
                final PDFFormTextEditor editor2 = this.editor;
                editor2.r();
                // The whole field is selected first, so n receives the full range, from 0 to the
                // text length.
                this.editor.f.selectAll();
                final PDFFormTextEditor editor3 = this.editor;
                editor3.n(editor3.f.getSelectionStart(), this.editor.f.getSelectionEnd());
                this.editor.invalidate();
                this.editor.u();
                break;
            }
        }
    }
}
