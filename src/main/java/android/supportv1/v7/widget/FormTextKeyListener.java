/*
 * Keeps a PDF form text editor's selection in step with its edit text. On every key release, the
 * edit text's selection start and end are passed to updateSelection. Returning false lets the view
 * still handle the key as usual.
 */
package android.supportv1.v7.widget;

import android.view.KeyEvent;
import android.view.View;

import com.artifex.sonui.editor.PDFFormTextEditor;

/**
 * A listener merged by the shrinker into this package. Kind 2 follows keys typed into a PDF form
 * text editor: a key that moves the caret moves the editor's selection with it.
 */
public final class FormTextKeyListener implements View.OnKeyListener {
    public final PDFFormTextEditor editor;
    public final int kind;

    public FormTextKeyListener(PDFFormTextEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            editor.updateSelection(editor.editText.getSelectionStart(), editor.editText.getSelectionEnd());
        }
        return false;
    }
}
