/*
 * A plain Button subclass with only the XML inflation constructor.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A labelled button of the explorer's preview toolbar.
 */
public class ToolbarButton extends Button {
    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
