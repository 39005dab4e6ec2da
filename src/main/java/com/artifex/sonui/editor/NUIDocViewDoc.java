/*
 * Document-view variant that supplies its own layout and header border color. On commitEdit(), it
 * copies the text from an enabled note editor into that note's source and then disables the
 * editor.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.editor.ui.ColorIds;
import app.editor.ui.LayoutIds;
import app.editor.ui.NoteEditorPanel;

public class NUIDocViewDoc extends NUIDocView {
    public NUIDocViewDoc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NUIDocViewDoc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocViewDoc(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.sodk_editor_document;
    }

    @Override
    public int getBorderColor() {
        return getContext().getColor(ColorIds.sodk_editor_header_doc_color);
    }

    @Override
    public final void commitEdit() {
        DocView v = getDocView();
        if (v != null) {

            NoteEditorPanel ne = v.annotationEditor;
            if (ne != null) {

                View et = ne.editText;
                // if the edit text is enabled, update the text of the note.
                if (et.isEnabled()) {
                    String newText = ne.editText.getText().toString();
                    ne.noteSource.setText(newText);
                    // Disabling the edit text makes any later commitEdit() skip this block until
                    // the editor is enabled again, so the same text is not written twice.
                    et.setEnabled(false);
                }
            }
        }
    }
}
