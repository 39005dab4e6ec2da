/*
 * One callback object answering save, file-operation and load events, with its meaning set by kind
 * and by what b and c hold. Only onComplete checks kind. q and onPageLoaded cast c and b without
 * checking, so each instance must carry the matching objects. The remaining load callbacks do
 * nothing.
 */
package androidx.datastore.preferences.protobuf;

import android.app.ProgressDialog;

import com.artifex.solib.SODocSaveListener;

import app.editor.ui.DocViewTask;
import app.editor.ui.LoadListener;
import app.explorer.AppFile;
import app.explorer.FileOperationListener;
import app.explorer.PageUpdateListener;
import app.explorer.PreviewAdapter;
import app.explorer.StoragePermissionHandler;

/**
 * A callback merged by the shrinker into this package; the constructor's first object is c, its
 * second b (PageUpdateListener reads the preview adapter of kind 23 from c). The wheel chooser of
 * a PDF form field holds the field in b and its page view in c. Kind 22: the recent document b,
 * picked in the explorer of handler c, is fetched and then opened. Kind 23: the preview adapter c
 * gets the pages of its session's document as they load. Kind 27 is the end of a document view's
 * save: c is the save task, b its spinner, which closes; a written document has no unsaved changes
 * left.
 */
public class j_2 implements SODocSaveListener, FileOperationListener, LoadListener {
    public Object b;
    public Object c;
    public int kind;

    public j_2() {
    }

    /**
     * Note the argument order: c comes first and b third.
     */
    public j_2(Object c, boolean unused, Object b, int kind) {
        this.c = c;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onComplete(int result, int error) {
        if (kind == 27) {
            ((ProgressDialog) b).dismiss();
            // Only a result of 0 clears the flag, and any other result leaves the document marked
            // changed. The spinner closes either way.
            if (result == 0) {
                ((DocViewTask) c).view.docSource.modified = false;
            }
        }
    }

    @Override
    public void q(boolean ok) {
        if (ok) {
            ((StoragePermissionHandler) c).primaryActivity.openDocument(((AppFile) b).id);
        }
    }

    @Override
    public void onPageLoaded(int pageCount) {
        PreviewAdapter adapter = (PreviewAdapter) c;
        // Starting at the current list size means only pages not yet held are fetched. With 3
        // entries and pageCount 5, pages 3 and 4 are requested. A smaller pageCount adds nothing
        // but still notifies the adapter.
        for (int i = adapter.pageList.size(); i < pageCount; i++) {
            adapter.pageList.add(adapter.docSession.doc.getPage(i, new PageUpdateListener(this, i)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDocComplete() {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onLayoutCompleted() {
    }

    @Override
    public void onSelectionChanged() {
    }

    @Override
    public void onLoadCancelled() {
    }
}
