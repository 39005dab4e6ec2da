/*
 * An EditText that sends every text change to a PDFFormTextEditor and wraps editor-action
 * delegates. onTextChanged reads the editor from the stored listener, which it treats as a W0_2,
 * and passes the complete new text to applyText. Selection changes are not reported, since both
 * selection hooks are empty.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.supportv1.v7.widget.EditorActionAdapter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.W0_2;

import app.editor.ui.Marker;
import app.editor.ui.PageVisibility;
import editorkit.TextChangeListener;

public class SOEditText extends EditText
{
    public SOEditText(Context context)
    {
        super(context);
    }

    public SOEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SOEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public TextChangeListener textListener = null;

    public void setOnTextChangeListener(TextChangeListener l) {
        textListener = l;
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        TextChangeListener listener = textListener;
        // Null until setOnTextChangeListener is called and after detach clears it; TextView can
        // also call this during construction, before the field is assigned.
        if (listener != null) {
            // The whole text is passed, not just the changed range, so the field always receives
            // the complete value.
            PDFFormTextEditor.applyText((PDFFormTextEditor)((W0_2)listener).b, text.toString());
        }
    }

    public void setOnEditorActionListener(PageVisibility delegate) {
        // The delegate is wrapped in an EditorActionAdapter and set as the standard editor-action
        // listener.
        setOnEditorActionListener(new EditorActionAdapter(delegate, 1));
    }

    public void setOnSelectionChangeListener(Marker obj) {
    }
}
