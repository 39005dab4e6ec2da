/*
 * Holds the callbacks and page numbers its screen sets, and draws from them a track down the
 * middle third of its width and a full-width thumb one page's share tall. A null scrollerCallback
 * is the not-set-up state: onDraw draws nothing and onTouchEvent declines touches. Touches map to
 * the screen's lambdas: down, and up or cancel, to the arrow actions, and moves to a fraction of
 * the height.
 */
package com.elnetra.featuremain.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * The office reader's fast scroller: a strip at the screen's edge with a thumb at the current
 * page. Dragging along it moves the document to that place; its screen hears when it is touched
 * and let go. Until its screen sets it up it neither shows nor takes touches.
 */
class CustomOfficeFastScroll @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : View(context, attributeSet) {

    private var darkMode = false
    private var lifecycleScope: CoroutineScope? = null
    private var scrollerCallback: ((Float) -> Unit)? = null
    private var arrowDown: (() -> Any)? = null
    private var arrowUp: (() -> Any)? = null
    private val paint = Paint()
    private var currentPage = 1
    private var totalPages = 1

    fun setDarkMode(dark: Boolean) {
        darkMode = dark
        invalidate()
    }

    fun setLifecycleScope(scope: CoroutineScope) {
        lifecycleScope = scope
    }

    fun setScrollerCallback(callback: (Float) -> Unit) {
        scrollerCallback = callback
    }

    fun setArrowTouchDown(action: () -> Any) {
        arrowDown = action
    }

    fun setArrowTouchUp(action: () -> Any) {
        arrowUp = action
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        invalidate()
    }

    fun setTotalPages(total: Int) {
        // At least 1, so the thumb height in onDraw never divides by zero.
        totalPages = maxOf(total, 1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (scrollerCallback == null) return
        paint.color = if (darkMode) Color.LTGRAY else Color.DKGRAY
        canvas.drawRect(width / 3f, 0f, width * 2 / 3f, height.toFloat(), paint)
        // With height 1000, 4 pages and page 3, the thumb is 250 tall with its top at 500; a page
        // of 0 or below clamps to the top and one past the end clamps to the last slot.
        val thumb = height.toFloat() / totalPages
        val top = thumb * (currentPage - 1).coerceIn(0, totalPages - 1)
        paint.color = if (darkMode) Color.WHITE else Color.BLACK
        canvas.drawRect(0f, top, width.toFloat(), top + thumb, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches pass to the views beneath while the scroller is not set up.
        if (scrollerCallback == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> arrowDown?.invoke()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> arrowUp?.invoke()
            // The finger's y becomes a fraction of the height: y 750 of 1000 gives 0.75, and a
            // drag beyond either end gives 0 or 1.
            MotionEvent.ACTION_MOVE -> scrollerCallback?.invoke((event.y / height).coerceIn(0f, 1f))
        }
        // Claiming every event, including the down, is what brings the moves and the up to this
        // view.
        return true
    }
}
