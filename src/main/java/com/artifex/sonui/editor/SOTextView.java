/*
 * A TextView with the three standard constructors. Its setOnEditorActionListener ignores the
 * Tagged argument and installs a new EditorActionListener instead.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.editor.ui.EditorActionListener;
import app.editor.ui.Tagged;

public class SOTextView extends TextView
{
    public SOTextView(Context context)
    {
        super(context);
    }

    public SOTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SOTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnEditorActionListener(Tagged obj) {
        setOnEditorActionListener(new EditorActionListener());
    }
}
