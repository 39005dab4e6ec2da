/*
 * Shows the note panel's cover view as soon as the note's text gains focus. Losing focus does not
 * hide the cover again, so it stays visible until something else changes it.
 */
package android.supportv1.v7.widget;

import android.view.View;

import app.editor.ui.NoteEditorPanel;

/**
 * A listener merged by the shrinker into this package. Kind 1: while the note's text has the
 * focus, the cover over the document is shown, so that a tap beside the note ends the editing.
 */
public final class NoteFocusListener implements View.OnFocusChangeListener {
    public final NoteEditorPanel panel;
    public final int kind;

    public NoteFocusListener(NoteEditorPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            panel.coverView.setVisibility(View.VISIBLE);
        }
    }
}
