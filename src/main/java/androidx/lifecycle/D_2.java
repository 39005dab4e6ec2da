/*
 * Runnable whose work is chosen by kind. target is cast to a different type in each branch, so the
 * target and kind given to the constructor must match. Each branch acts at once on state already
 * held by target.
 */
package androidx.lifecycle;

import app.editor.ui.FormCheckboxInputFilter;
import app.explorer.PermissionRunnable;
import app.explorer.RenameDialogClickListener;

import com.artifex.sonui.editor.PDFFormEditor;
import com.artifex.sonui.editor.PDFFormTextEditor;
import com.artifex.sonui.editor.Ruler;

/**
 * A Runnable merged by the shrinker into this package. Kind 24: Enter on a PDF form checkbox
 * ends its editing, as Done does on a text field; kind 25: a PDF form text editor's character
 * rects are fresh, so it draws its caret and selection again; kind 26: a ruler redraws with its new
 * values; kind 18: the OK of the final storage-permission notice closes the explorer; kind 20: the
 * OK of the explorer's "Invalid file name" alert brings the rename prompt back for the same file.
 */
public final class D_2 implements Runnable {
    public final Object target;
    public final int kind;

    public D_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind that is not listed falls to the last branch, so it must carry a Ruler, or the
        // cast fails.
        if (kind == 25) {
            PDFFormTextEditor editor = (PDFFormTextEditor) target;
            editor.textChanged = false;
            editor.updateSelection(editor.selStart, editor.selEnd);
        } else if (kind == 18) {
            ((PermissionRunnable) target).owner.secondaryActivity.finish();
        } else if (kind == 20) {
            RenameDialogClickListener listener = (RenameDialogClickListener) target;
            // The alert's listener carries the entry and whether it came from the preview, so the
            // same prompt reopens for it.
            listener.activity.showRenameDialog(listener.entry, listener.fromPreview);
        } else if (kind == 24) {
            PDFFormEditor editor = ((FormCheckboxInputFilter) target).checkboxEditor;
            // onDone runs only when detach returns true. A false result leaves the form as it was.
            if (editor.detach()) {
                editor.listener.onDone();
            }
        } else {
            ((Ruler) target).invalidate();
        }
    }
}
