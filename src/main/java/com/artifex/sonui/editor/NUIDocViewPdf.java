/*
 * Shows a PDF in the editor's document view: it supplies the base view's layout, border colour and
 * page adapter, and once the document has started it adds a page list that reads from that same
 * adapter, so the pages and the list stay in step.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.editor.ui.ColorIds;
import app.editor.ui.DocPageAdapter;
import app.editor.ui.LayoutIds;
import app.editor.ui.ResourceIds;

/**
 * The view of a PDF document: its pages show their form fields, and the list of its pages beside
 * them offers to delete or copy a page.
 */
public class NUIDocViewPdf extends NUIDocView {
    public NUIDocViewPdf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NUIDocViewPdf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocViewPdf(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.sodk_editor_pdf_document;
    }

    @Override
    public int getBorderColor() {
        return getContext().getColor(ColorIds.sodk_editor_header_pdf_color);
    }

    @Override
    public DocPageAdapter createPageAdapter() {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        return new DocPageAdapter((Activity) getContext(), this, 2);
    }

    @Override
    public boolean a0() {
        return true;
    }

    /** Shows the document, with the list of its pages, which shares the pages' adapter. */
    @Override
    public void start(Uri uri) {
        super.start(uri);
        // Runs after super.start, so the list is built only once the base view has started the
        // document; the layout must hold a view with the doc_pages_container id, or findViewById
        // gives null and adding the list throws.
        pageList = new DocListPagesView(getContext());
        // The list is given this view both as host and as owner.
        pageList.host = this;
        pageList.owner = this;
        // The list gets the same adapter object as the pages, not one of its own.
        pageList.setAdapter(pageAdapter);
        ((ViewGroup) findViewById(ResourceIds.doc_pages_container)).addView(pageList,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
