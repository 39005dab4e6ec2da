/*
 * Shows and drags one end of a text selection. setPoint places the view so its upper or lower side
 * meets the selection point, and onDraw paints a circle there. dispatchTouchEvent hit-tests events
 * given in the editor's coordinates and reports a drag to the SelectionCallbacks: cleared on
 * press, moved on each move and ended on release or cancel. Touches are taken only while visible
 * and with a listener set.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.ResourceIds;
import app.editor.ui.SelectionCallbacks;

/**
 * A handle at one end of a text selection, dragged to move that end. The upper handle (kind 1)
 * marks the start, the lower one (kind 2) the end.
 */
public class SelectionHandle extends View {
    private SelectionCallbacks listener;
    /**
     * When false the handle draws nothing but still takes touches.
     */
    private boolean mayDraw = true;
    private final Point point = new Point();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True from a press on the handle until its release or cancel.
     */
    private boolean dragging = false;

    public SelectionHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLUE);
    }

    public void setSelectionHandleListener(SelectionCallbacks listener) {
        this.listener = listener;
    }

    public void setMayDraw(boolean mayDraw) {
        this.mayDraw = mayDraw;
        invalidate();
    }

    public int getKind() {
        // Any id other than the upper handle's counts as the lower handle, kind 2.
        return getId() == ResourceIds.pdf_form_text_editor_handle_upper ? 1 : 2;
    }

    /** Where the handle points, in its editor's coordinates. */
    public void setPoint(int x, int y) {
        point.set(x, y);
        // Centres the handle on x; e.g. x 100 with width 40 gives translationX 80.
        setTranslationX(x - getWidth() / 2f);
        // The upper handle sits above the point and the lower one below it: with y 200 and height
        // 40 the upper gets translationY 160, the lower 200.
        setTranslationY(getKind() == 1 ? y - getHeight() : y);
    }

    public Point getPoint() {
        // A copy, so callers cannot move the stored point.
        return new Point(point);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mayDraw) {
            // Radius is half the smaller side, so the circle fits the view.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }

    /** Takes touches on the handle, given in its editor's coordinates: a drag moves the point. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE || listener == null) {
            return false;
        }
        // Translation is added to the layout position, giving the drawn bounds in the same
        // coordinates as the event.
        float left = getLeft() + getTranslationX();
        float top = getTop() + getTranslationY();
        boolean onHandle = event.getX() >= left && event.getX() < left + getWidth()
                && event.getY() >= top && event.getY() < top + getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press off the handle returns false and leaves the rest of that gesture to
                // others.
                dragging = onHandle;
                if (dragging) {
                    listener.onSelectionCleared();
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The point follows the finger as-is; the view's own position is not moved
                    // here.
                    point.set((int) event.getX(), (int) event.getY());
                    listener.onHandleMoved(this);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onSelectionEnded fires only if a drag was under way.
                boolean was = dragging;
                dragging = false;
                if (was) {
                    listener.onSelectionEnded();
                }
                return was;
            default:
                return dragging;
        }
    }
}
