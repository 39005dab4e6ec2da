package com.artifex.sonui.editor;

import resources.EditorColors;
import resources.EditorLayouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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
        return EditorLayouts.document_view_doc;
    }

    @Override
    public int getBorderColor() {
        return getContext().getColor(EditorColors.sodk_editor_header_doc_color);
    }

    /**
     * Commits the note text only while its edit box is enabled.
     */
    @Override
    public final void M() {
        DocView v = getDocView();
        if (v != null) {

            NoteEditorPanel ne = v.v;
            if (ne != null) {

                View et = ne.editText;
                // if the edit text is enabled, update the text of the note.
                if (et.isEnabled()) {
                    String newText = ne.editText.getText().toString();
                    ne.noteSource.i(newText);
                    // Disabling the box afterwards keeps a second call from committing the same
                    // text again.
                    et.setEnabled(false);
                }
            }
        }
    }
}
