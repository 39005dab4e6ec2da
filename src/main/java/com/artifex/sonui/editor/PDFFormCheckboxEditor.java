/*
 * Edits a PDF checkbox field through a text editor from its layout, whose input filter turns the
 * keys typed into toggling the box or ending the edit.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import app.editor.ui.FormCheckboxInputFilter;
import app.editor.ui.ResourceIds;

/**
 * The editor over a checkbox form field: it takes the keyboard while the field is edited, and its
 * filter toggles the field on Space and ends the editing on Enter.
 */
public class PDFFormCheckboxEditor extends PDFFormEditor {
    public PDFFormCheckboxEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SOEditText getEditText() {
        // The editor's text field is the view with the pdf_text_editor id in this editor's layout.
        return findViewById(ResourceIds.pdf_text_editor);
    }

    @Override
    public void onSetup() {
        // Replaces every filter the field had with the one checkbox filter, which gets this editor
        // to act on.
        editText.setFilters(new InputFilter[]{new FormCheckboxInputFilter(this)});
    }
}
