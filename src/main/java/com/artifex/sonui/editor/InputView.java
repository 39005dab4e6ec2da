/*
 * Lets the system keyboard type into a document through this view. onCheckIsTextEditor tells the
 * input method the view edits text, and onCreateInputConnection hands it a new
 * EditorInputConnection built on this view and the input method manager each time it asks.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.artifex.solib.SODoc;

import app.editor.ui.EditorInputConnection;

/**
 * A view that takes the keyboard's text for a document (doc) and writes it at the document's
 * selection through an EditorInputConnection; c tracks whether text is being composed.
 */
public class InputView extends View {
    public SODoc doc;
    public final InputView c = this;
    public boolean composing = false;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both focus flags let the view take focus from touch as well as from keys, which the
        // keyboard needs to attach to it.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setIsComposing(boolean composing) {
        this.composing = composing;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT;
        return new EditorInputConnection(this, this, (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }
}
