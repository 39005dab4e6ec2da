package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;

import app.editor.ui.ColorIds;
import app.editor.ui.LayoutIds;

/**
 * The view of a PDF document.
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
}
