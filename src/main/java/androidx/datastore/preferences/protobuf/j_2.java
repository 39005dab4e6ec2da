package androidx.datastore.preferences.protobuf;

import android.app.ProgressDialog;

import com.artifex.solib.SODocSaveListener;

import app.editor.ui.DocViewTask;

/**
 * A callback merged by the shrinker into this package. The wheel chooser of a PDF form field
 * holds the field in b and its page view in c. Kind 27 is the end of a document view's save: b is
 * the save task, c its spinner, which closes; a written document has no unsaved changes left.
 */
public class j_2 implements SODocSaveListener {
    public Object b;
    public Object c;
    public int kind;

    public j_2() {
    }

    public j_2(Object b, boolean unused, Object c, int kind) {
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void onComplete(int result, int error) {
        if (kind == 27) {
            ((ProgressDialog) c).dismiss();
            if (result == 0) {
                ((DocViewTask) b).view.L.modified = false;
            }
        }
    }
}
