/*
 * Callback contract that a document session calls into; implementers get counts and error codes as
 * plain ints.
 */
package app.editor.ui;

/**
 * Hears a document session's load: pages as they come, the end, an error, and later layout and
 * selection changes of the open document.
 */
public interface LoadListener {
    void onPageLoaded(int pageCount);

    void onDocComplete();

    void onError(int error);

    void onLayoutCompleted();

    void onSelectionChanged();

    /** The load was cancelled, at the password prompt. */
    void onLoadCancelled();
}
