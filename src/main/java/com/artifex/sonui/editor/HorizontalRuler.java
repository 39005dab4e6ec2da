/*
 * Draws a sheet's column ruler: setOffsetX passes the horizontal offset on to Ruler, and each mark
 * becomes a vertical line the full height of the view at x = at.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** The column ruler above a sheet. */
public class HorizontalRuler extends Ruler {
    public HorizontalRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffsetX(int x) {
        setOffset(x);
    }

    @Override
    protected void mark(Canvas canvas, float at) {
        canvas.drawLine(at, 0, at, getHeight(), paint);
    }
}
