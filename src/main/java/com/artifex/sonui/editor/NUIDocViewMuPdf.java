/*
 * PDF document view whose tab bar has four tabs (file, annotate, redact, pages), with labels built
 * lazily from string resources. After the inherited button setup runs, it hides the save, save-as,
 * open-PDF-in, save-PDF, print and open-in buttons.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.editor.ui.TabData;
import app.editor.ui.StringIds;

public class NUIDocViewMuPdf extends NUIDocViewPdf {

    public NUIDocViewMuPdf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NUIDocViewMuPdf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocViewMuPdf(Context context) {
        super(context);
    }
    /**
     * Stays null until the first getTabData() call fills it.
     */
    public TabData[] tabs = null;
    /**
     * The four tabs are built once and cached in tabs. Later calls return the same array, so changes
     * to its entries persist.
     */
    public TabData[] getTabData() {
        if (tabs==null) {
            tabs = new TabData[4];

            tabs[0] = new TabData(getContext().getString(StringIds.sodk_editor_tab_file));
            tabs[1] = new TabData(getContext().getString(StringIds.sodk_editor_tab_annotate));
            tabs[2] = new TabData(getContext().getString(StringIds.sodk_editor_tab_redact));
            tabs[3] = new TabData(getContext().getString(StringIds.sodk_editor_tab_pages));
        }
        return tabs;
    }
    @Override
    public void setConfigurableButtons() {
        // The base method runs first so these hides override any visibility it set; a button
        // missing from the layout is null and is skipped.
        super.setConfigurableButtons();
        if(mSaveButton != null) {
            mSaveButton.setVisibility(View.GONE);
        }
        if(mSaveAsButton != null) {
            mSaveAsButton.setVisibility(View.GONE);
        }
        if(mOpenPdfInButton != null) {
            mOpenPdfInButton.setVisibility(View.GONE);
        }
        if(mSavePdfButton != null) {
            mSavePdfButton.setVisibility(View.GONE);
        }
        if(mPrintButton != null) {
            mPrintButton.setVisibility(View.GONE);
        }
        if(mOpenInButton != null) {
            mOpenInButton.setVisibility(View.GONE);
        }
    }


}
