/*
 * Builds the "+" tab of a spreadsheet's sheet bar as a text view inside this layout and routes
 * clicks on that text, with this tab, to the listener given.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editor.ui.SheetTabClickWrapper;

/**
 * The "+" tab after the sheet tabs of a spreadsheet's sheet bar, which adds a sheet.
 */
public class SheetTab extends LinearLayout {
    private final TextView plus;

    public SheetTab(Activity activity) {
        super(activity);
        // 8 dp in pixels; at density 2 the sides get 16 px and the top and bottom 8 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        plus = new TextView(activity);
        plus.setText("+");
        plus.setPadding(pad, pad / 2, pad, pad / 2);
        addView(plus);
    }

    /** A click on the tab hands the tab to the listener. */
    public void setOnClickTab(View.OnClickListener listener) {
        // Only the "+" text takes the click; the listener is wrapped together with this tab and 0.
        plus.setOnClickListener(new SheetTabClickWrapper(listener, this, 0));
    }
}
