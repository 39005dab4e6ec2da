/*
 * Handles editor actions from a text view, treating the view it receives as an SOTextView by
 * casting it.
 */
package app.editor.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.artifex.sonui.editor.SOTextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        SOTextView textControl = (SOTextView) textView;
        throw null;
    }
}
