/*
 * Forwards each load event to the owner's view, one NUIDocView method per event. The view is
 * fetched and cast on every call, so each event reaches whichever view the owner holds at that
 * moment. A view of another type throws ClassCastException, and a null one throws
 * NullPointerException.
 */
package callbacks;

import app.docview.DocLayoutListener;
import app.editor.ui.LoadListener;

import com.artifex.sonui.editor.NUIDocView;

/**
 * The load listener of the document session that a document view's opening layout pass starts;
 * it hands the session's news to the view.
 */
public final class SessionCallback implements LoadListener {
    public final DocLayoutListener owner;

    public SessionCallback(DocLayoutListener owner) {
        this.owner = owner;
    }

    private NUIDocView view() {
        return (NUIDocView) owner.view;
    }

    @Override
    public void onPageLoaded(int pageCount) {
        view().onPagesLoaded(pageCount);
    }

    @Override
    public void onDocComplete() {
        view().onDocComplete();
    }

    @Override
    public void onError(int error) {
        view().onDocError(error);
    }

    @Override
    public void onLayoutCompleted() {
        view().onLayoutDone();
    }

    @Override
    public void onSelectionChanged() {
        view().n();
    }

    /** A cancelled load leaves the document. */
    @Override
    public void onLoadCancelled() {
        view().goBack();
    }
}
