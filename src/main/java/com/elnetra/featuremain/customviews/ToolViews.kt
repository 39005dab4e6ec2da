/*
 * Holds three small views for the tool screens. ToolbarLayout gets its child binding from
 * ActionDispatcher kind 7 and forces it in init. RectangleCardView derives its height from its
 * width, and BlockingOverlayView swallows all touches and shows a lazily made warning on each
 * press.
 */
package com.elnetra.featuremain.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.filterlist.ActionDispatcher
import com.elnetra.featuremain.R
import databinding.LayoutToolbarBinding

/** A tool screen's top bar: back on the left, the title, and an icon and a text button on the right. */
class ToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding by lazy { ActionDispatcher(7, context, this).invoke() as LayoutToolbarBinding }

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(context.getColor(R.color.colorPrimary))
        // Reading the lazy value here builds the binding while the view is constructed, not on
        // first use.
        binding
    }
}

/** A card whose height is 1.154 times its width, as the image grid's cells are. */
class RectangleCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The parent's height spec is ignored; a width of 300 gives a height of (300 × 1.154) =
        // 346 after truncation.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width * 1.154f).toInt(), MeasureSpec.EXACTLY))
    }
}

/**
 * Covers a screen while work runs on it: it takes every touch, and a touch shows the warning that
 * the work is not done (its popup's view, made once, kind 5).
 */
class BlockingOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * The warning view is made on the first press and reused after that.
     */
    val warningView by lazy { ActionDispatcher(5, context, this).invoke() as View }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a press shows the warning, and it is never hidden here.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) warningView.visibility = VISIBLE
        // Returning true consumes every event, so nothing beneath the overlay gets a touch.
        return true
    }
}
