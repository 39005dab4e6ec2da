/*
 * Draws an upright track with a round thumb and turns touches on it into a progress value. A press
 * or drag maps the finger's height onto 0 to max. The progress setter clamps that value and
 * redraws, and the listener then gets the clamped value.
 */
package com.elnetra.featuremain.customviews.verticalseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.filterlist.ActionDispatcher

/** A seek bar standing upright, 0 at the bottom to [max] at the top; a drag sets its progress. */
class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint by lazy { ActionDispatcher(8, context, this).invoke() as Paint }
    var max = 100
    var progress = 0
        set(value) {
            // The clamp keeps the thumb on the track when a touch lands above or below it.
            field = value.coerceIn(0, max)
            invalidate()
        }
    var onProgressChanged: ((Int) -> Unit)? = null

    /**
     * The thumb's diameter is half the view's width, and both track ends are inset by this radius
     * so the thumb fits whole at either end.
     */
    private val radius get() = width / 4f
    private val trackTop get() = paddingTop + radius
    private val trackBottom get() = height - paddingBottom - radius

    override fun onDraw(canvas: Canvas) {
        val x = width / 2f
        canvas.drawLine(x, trackTop, x, trackBottom, paint)
        // With a track from 20 to 220 and progress 25 of 100, the thumb's centre sits at 220 - 200
        // * 25 / 100 = 170.
        canvas.drawCircle(x, trackBottom - (trackBottom - trackTop) * progress / max, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            // A touch at y 120 on a track from 20 to 220 gives (220 - 120) / 200 * 100 = 50. A
            // touch past either end gives a value outside 0 to max, which the setter clamps.
            progress = ((trackBottom - event.y) / (trackBottom - trackTop) * max).toInt()
            onProgressChanged?.invoke(progress)
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
