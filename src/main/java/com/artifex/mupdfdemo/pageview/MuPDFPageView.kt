/*
 * Renders one page into a cached bitmap at the pixel size setPage gave and paints search hits and
 * the selection over it. The bitmap is made on the first draw after a bind and kept until
 * releaseBitmap or a change of page or size; hits come from SearchTaskResult's shared current
 * result, in page points multiplied by scale().
 */
package com.artifex.mupdfdemo.pageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.task.SearchTaskResult

/**
 * One page of the document, rendered at the view's size, with the search hits of the shown search
 * and the current selection drawn over it. A tap calls [onTap]; a long press selects the area
 * around the finger and calls [onLongPress] with it (view pixels).
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class MuPDFPageView(
    context: Context,
    val core: MuPDFCore,
    onTap: () -> Any?,
    onLongPress: (MuPDFPageView, RectF, Boolean) -> Unit,
) : View(context) {
    var page = -1
        private set
    private var size = Size(0, 0)
    private var bitmap: Bitmap? = null
    private var touchX = 0f
    private var touchY = 0f
    var selection: RectF? = null
        set(value) {
            field = value
            invalidate()
        }
    private val hitPaint = Paint().apply { color = Color.argb(96, 255, 214, 0) }
    private val selectedPaint = Paint().apply { color = Color.argb(128, 255, 120, 0) }

    init {
        // Keeps where a press starts for the long press; returning false leaves the event to click
        // and long-click handling.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchX = event.x
                touchY = event.y
            }
            false
        }
        setOnClickListener { onTap() }
        setOnLongClickListener {
            // A 120 by 40 pixel box around the finger: a press at (200, 300) selects (140, 280) to
            // (260, 320); the callback gets a copy.
            selection = RectF(touchX - 60f, touchY - 20f, touchX + 60f, touchY + 20f)
            onLongPress(this, RectF(selection), false)
            true
        }
    }

    fun setPage(page: Int, size: Size) {
        // Rebinding the same page at the same size keeps the bitmap; the selection is cleared on
        // every bind.
        if (page != this.page || size != this.size) releaseBitmap()
        this.page = page
        this.size = size
        selection = null
        requestLayout()
    }

    /** Drops the rendered page, so that it is rendered again at the current size. */
    fun releaseBitmap() {
        bitmap = null
        invalidate()
    }

    /** View pixels per page point. */
    fun scale(): Float = size.width / core.getPageSize(page).x

    /**
     * The parent's measure specs are ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(size.width, size.height)

    override fun onDraw(canvas: Canvas) {
        if (page < 0 || size.width <= 0 || size.height <= 0) return
        val image = bitmap ?: Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            .also { core.drawPage(it, page); bitmap = it }
        canvas.drawBitmap(image, 0f, 0f, null)
        val scale = scale()
        val result = SearchTaskResult.get()
        // A box at left 100 points draws at 200 pixels when scale() is 2 (a 612-point page shown
        // 1224 pixels wide); while keyPositionSelect is -1 no box matches, so none is marked
        // selected.
        result?.searchBoxes?.get(page)?.forEachIndexed { i, box ->
            val selected = result.keyPositionSelect == page && result.indexSelect == i
            canvas.drawRect(box.left * scale, box.top * scale, box.right * scale, box.bottom * scale,
                if (selected) selectedPaint else hitPaint)
        }
        selection?.let { canvas.drawRect(it, selectedPaint) }
    }
}
