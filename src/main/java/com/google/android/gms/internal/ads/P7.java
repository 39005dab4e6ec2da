/*
 * Passes a selection handle's events on to a PDF form text editor, and keeps a list of quirks that
 * can be looked up by class. Clearing the selection hides the handles and closes the popup. Moving
 * a handle extends the selection. Ending the selection shows the handles again, re-applies the
 * range and opens the edit menu.
 */
package com.google.android.gms.internal.ads;

import com.artifex.sonui.editor.PDFFormTextEditor;
import com.artifex.sonui.editor.SelectionHandle;

import java.util.ArrayList;
import java.util.List;

import app.editor.ui.SelectionCallbacks;

/**
 * A class merged by the shrinker into this package. Made with a PDF form text editor it listens to
 * the editor's upper selection handle; it also holds a list of camera quirks, looked up by class.
 */
public final class P7 implements SelectionCallbacks {
    public final PDFFormTextEditor editor;
    /**
     * Empty at first; u returns the first entry that is an instance of the class asked for, so
     * list order decides between overlapping types.
     */
    public final List<Object> quirks = new ArrayList<>();
    /** The content info (a v1.g_2) of its role in an input connection's content commit. */
    public Object a;

    public P7(PDFFormTextEditor editor) {
        this.editor = editor;
    }

    /** The quirk of the given class, or null. */
    public Object u(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    @Override
    public void onSelectionCleared() {
        // The handles are marked hidden before the popup goes away.
        editor.handlesHidden = true;
        editor.dismissPopup();
    }

    @Override
    public void onHandleMoved(SelectionHandle handle) {
        PDFFormTextEditor.extendSelection(editor, handle.getKind(), handle.getPoint());
    }

    @Override
    public void onSelectionEnded() {
        // The handles are shown and the stored range re-applied before showEditMenu, so the menu
        // opens only after the editor holds its final selStart and selEnd.
        editor.handlesHidden = false;
        editor.updateSelection(editor.selStart, editor.selEnd);
        editor.showEditMenu();
    }
}
