/*
 * Bridges a TextView's editor-action callback to a PageVisibility. The action id, such as
 * IME_ACTION_DONE from the keyboard, goes to isVisible, and its answer becomes the return value.
 * Returning true marks the action handled, which stops the TextView's default handling.
 */
package android.supportv1.v7.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import app.editor.ui.PageVisibility;

/**
 * A listener merged by the shrinker into this package. Kind 1 hands an edit text's editor action
 * to its delegate.
 */
public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final PageVisibility delegate;
    public final int kind;

    public EditorActionAdapter(PageVisibility delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return delegate.isVisible(actionId);
    }
}
