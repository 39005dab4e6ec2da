/*
 * Callbacks for selection events: cleared, a handle moved, and selection ended.
 */
package app.editor.ui;

import com.artifex.sonui.editor.SelectionHandle;

public interface SelectionCallbacks {
    void onSelectionCleared();

    void onHandleMoved(SelectionHandle selectionHandle);

    void onSelectionEnded();
}
