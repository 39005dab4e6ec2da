package androidx.datastore.preferences.protobuf;

import app.editor.ui.LoadListener;
import app.explorer.AppFile;
import app.explorer.FileOperationListener;
import app.explorer.PageUpdateListener;
import app.explorer.PreviewAdapter;
import app.explorer.StoragePermissionHandler;

/**
 * A callback merged by the shrinker into this package. The wheel chooser of a PDF form field
 * holds the field in b and its page view in c. Kind 22: the recent document b, picked in the
 * explorer of handler c, is fetched and then opened. Kind 23: the preview adapter c gets the pages
 * of its session's document as they load.
 */
public class j_2 implements FileOperationListener, LoadListener {
    public Object b;
    public Object c;
    public int kind;

    public j_2(Object c, boolean unused, Object b, int kind) {
        this.c = c;
        this.b = b;
        this.kind = kind;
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
}
