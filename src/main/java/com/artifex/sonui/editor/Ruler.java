/*
 * Draws a spreadsheet ruler: subclasses draw one mark, and onDraw places a mark for each
 * graduation, scaled and shifted by the scroll offset. The setters only raise pendingUpdate when a
 * value really changes and never clear it, so whoever redraws the ruler must reset it.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spreadsheet's ruler: a mark at each row or column edge, moved with the sheet's scroll.
 */
public abstract class Ruler extends View {
    /** The ruler waits to redraw with new values. */
    public boolean pendingUpdate = false;
    /**
     * Pixels per sheet unit; with 1, graduations are drawn at their own values.
     */
    protected float scale = 1;
    /**
     * Scroll position in pixels, subtracted from every mark.
     */
    protected int offset = 0;
    protected float[] graduations;
    protected final Paint paint = new Paint();

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setScale(float scale) {
        // The |= keeps the flag raised once set, so setting an unchanged value cannot hide an
        // earlier change.
        pendingUpdate |= this.scale != scale;
        this.scale = scale;
    }

    public void setGraduations(float[] graduations) {
        // The arrays are compared by reference: new values written into the same array do not
        // raise the flag.
        pendingUpdate |= this.graduations != graduations;
        this.graduations = graduations;
    }

    protected void setOffset(int offset) {
        pendingUpdate |= this.offset != offset;
        this.offset = offset;
    }

    /** Draws a mark at the place, in pixels along the ruler. */
    protected abstract void mark(Canvas canvas, float at);

    @Override
    protected void onDraw(Canvas canvas) {
        if (graduations != null) {
            for (float edge : graduations) {
                // E.g. edge 100, scale 1.5 and offset 30 draw a mark at 120 pixels; a mark may
                // land off the ruler.
                mark(canvas, edge * scale - offset);
            }
        }
    }
}
