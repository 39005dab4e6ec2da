/*
 * Positions an editor view over a form field on a PDF page and keeps it lined up with the page as
 * the document view scrolls or zooms. attach stores the page view, document, doc view, field and
 * the field's page-space bounds, then calls onSetup, show and onPrepare in that order. It also
 * adds a global-layout listener to the doc view and a tap gesture detector to the edit text.
 * updateLayout maps the stored bounds into doc-view coordinates, uses them as this layout's
 * margins and sizes the child edit text to match. Here onSetup, onPrepare, onTap and onSingleTap
 * are empty hooks and getEditText returns null, yet attach uses that result straight away, so a
 * subclass supplies it; detach undoes the attachment.
 */
package com.artifex.sonui.editor;

import gestures.TapGestureListener;

import listeners.LayoutChangeListener;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.artifex.solib.PdfFormDoc;
import com.artifex.solib.PdfFormField;

import app.editor.ui.GestureTouchListener;
import app.editor.ui.PageRefreshTask;

public class PDFFormEditor extends RelativeLayout
{
    public SOEditText editText;
    public PdfFormField formField;
    public DocView docView;
    public PdfFormDoc document;
    public PageRefreshTask formContext;
    public ViewTreeObserver treeObserver;
    public LayoutChangeListener layoutListener;
    /**
     * Recomputed by refreshEditable: false while the doc view is scaling, flinging or its scroller
     * has not finished.
     */
    public boolean canEdit;
    public int pageIndex;
    /**
     * Set by detach and cleared again by attach; subclasses test it to stop drawing once detached.
     */
    public boolean closed;
    /** Told when the user is done with the field (the keyboard's Done). */
    public Listener listener;

    public interface Listener {
        void onDone();
    }

    public DocMuPdfPageView pageView; // a pointer to the current page view
    public Rect bounds; // our bounding box in page coordinates

    public PDFFormEditor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        document = null;
        docView = null;
        editText = null;
        formField = null;
        pageView = null;
        formContext = null;
        bounds = null;
        canEdit = true;
        closed = false;

        setWillNotDraw(false);
    }

    public final void updateLayout()
    {
        // A hidden editor is not repositioned, which is why show makes the view visible before it
        // calls this.
        if (getVisibility()!= RelativeLayout.VISIBLE)
            return;

        // transform the page bounds into view bounds
        Rect newBounds = new Rect();
        // Works on a copy so the stored page-space bounds stay intact for every later relayout.
        newBounds.set(bounds);
        pageView.pageToView(newBounds, newBounds); // page to view
        newBounds.offset(pageView.getLeft(), pageView.getTop()); // offset into page view
        newBounds.offset(-docView.getScrollX(), -docView.getScrollY()); // offset out of doc view

        // now place ourselves on view
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        // The margins act as an absolute position inside the RelativeLayout parent; the cast above
        // assumes that parent type. Example: if pageToView gives left 200, the page view's left is
        // 10 and the doc view is scrolled 50 to the right, the left margin is 200 + 10 - 50 = 160.
        params.leftMargin = newBounds.left;
        params.topMargin = newBounds.top;
        setLayoutParams(params);

        // finally, size our child
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(newBounds.width(), newBounds.height());
        // The child gets exactly the mapped field size, so it covers the field on screen at the
        // current zoom.
        editText.setLayoutParams(params2);

        invalidate();
    }

    public void onPrepare()
    {

    }

    public void onTap(float x, float y)
    {

    }

    public void onSetup()
    {

    }

    public void onSingleTap(float x, float y)
    {

    }

    public void refreshEditable()
    {
        // Editing is turned off while any of the three motions is still running; subclasses read
        // canEdit before drawing.
        canEdit = !(docView.scaling || docView.flinging || !docView.scroller.isFinished());
        invalidate();
    }

    public void show()
    {
        // Visibility has to be set first: updateLayout returns early unless the view is VISIBLE.
        setVisibility(View.VISIBLE);
        editText.requestFocus();
        updateLayout();
    }

    public void attach(DocMuPdfPageView pageView, int index, PdfFormDoc document, DocView docView, PdfFormField formField, Rect bounds, PageRefreshTask context)
    {
        this.document = document;
        this.formField = formField;
        this.pageView = pageView;
        this.docView = docView;
        // Comes from the subclass override; show, called a few lines below, uses it straight away.
        this.editText = getEditText();
        this.formContext = context;
        this.pageIndex = index;
        closed = false;

        // Copied so later changes to the caller's Rect do not move the editor.
        this.bounds = new Rect(bounds);

        // onSetup runs before the editor is shown and positioned, and onPrepare runs after it.
        onSetup();
        show();
        onPrepare();

        // monitor the layout change and keep the editor in position
        treeObserver = docView.getViewTreeObserver();
        layoutListener = new LayoutChangeListener(this, 8);
        // detach removes this listener and nulls both fields, so a later attach registers a fresh
        // one.
        treeObserver.addOnGlobalLayoutListener(layoutListener);

        // track single taps
        GestureDetector singleTap = new GestureDetector(getContext(), new TapGestureListener(this, 3));

        editText.setOnTouchListener(new GestureTouchListener(singleTap, 0));
    }

    public SOEditText getEditText()
    {
        return null;
    }

    public boolean detach()
    {
        // Marked first so drawing code can bail out when the page view repaints.
        closed = true;
        pageView.invalidate();

        if (editText != null) {
            editText.clearFocus();
            editText.setOnTouchListener(null);
        }

        if (document != null) {
            document.a(null);
        }
        if (docView != null) {
            docView.setShowKeyboardListener(null);
        }
        // Skipped if nothing was registered or detach already ran, because the fields are nulled
        // below.
        if (treeObserver != null) {
            treeObserver.removeOnGlobalLayoutListener(layoutListener);
            treeObserver = null;
            layoutListener = null;
        }
        setVisibility(View.GONE);

        // The base detach cannot fail; PDFFormTextEditor returns false to keep the editor open.
        return true;
    }

    public void relayout()
    {
        updateLayout();
        invalidate();
    }

    public void highlightBounds()
    {
        // Uses the whole field's page-space bounds, so the entire field is scrolled into view on
        // its page.
        RectF area = new RectF(bounds);

        // scroll the page to show us
        docView.scrollBoxIntoView(pageIndex, area, true);
    }
}
