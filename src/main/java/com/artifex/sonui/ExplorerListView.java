/*
 * A ListView that registers one listener for clicks and long presses when it implements both
 * interfaces.
 */
package com.artifex.sonui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The explorer's list of folders and documents; a row's click and long press go to its listener.
 */
public class ExplorerListView extends ListView {
    public ExplorerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A listener that also hears long presses gets those too. */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        // Passing null clears only the click listener; a long-press listener set before stays.
        if (listener instanceof OnItemLongClickListener) {
            setOnItemLongClickListener((OnItemLongClickListener) listener);
        }
    }
}
