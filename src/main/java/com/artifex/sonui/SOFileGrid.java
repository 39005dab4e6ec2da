/*
 * A GridView that reduces item clicks to the tapped position for an ItemSelectionListener.
 */
package com.artifex.sonui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import app.explorer.ItemSelectionListener;

/**
 * A grid of documents; a tap on one tells the listener its position.
 */
public class SOFileGrid extends GridView {
    public SOFileGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ItemSelectionListener listener) {
        // Replaces any earlier item click listener; only the position reaches the listener.
        setOnItemClickListener((parent, view, position, id) -> listener.onItemSelected(position));
    }
}
