/*
 * Draws each ruler mark as a horizontal line across the full width at the y the base Ruler passes;
 * setOffsetY hands the vertical offset to the base's setOffset.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** The row ruler beside a sheet. */
public class VerticalRuler extends Ruler {
    public VerticalRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffsetY(int y) {
        setOffset(y);
    }

    @Override
    protected void mark(Canvas canvas, float at) {
        canvas.drawLine(0, at, getWidth(), at, paint);
    }
}
