/*
 * Extends LinearLayoutManager with the viewer's touch mode and helpers that reach the page views
 * currently laid out, taking each as the first child of its item's root.
 */
package com.artifex.mupdfdemo.layouts

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.artifex.mupdfdemo.Mode
import com.artifex.mupdfdemo.pageview.MuPDFPageView

/** Lays the pages out in a row or a column; pages are shown at [scale] 1 (fit to the view). */
class DocumentsReaderLayoutManager(context: Context) : LinearLayoutManager(context) {
    var scale = 1f
    private var mode = Mode.Viewing

    fun getMode(): Mode = mode

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    fun scrollToPositionWithOffset(position: Int) = scrollToPositionWithOffset(position, 0)

    /** Lays the pages out again. */
    fun fill() = requestLayout()

    /** Drops the rendered pages, so that they are rendered again at their next size. */
    fun removeAllHQ() = pageViews().forEach { it.releaseBitmap() }

    /** Redraws the pages with the shown search's hits. */
    fun onUpdateSearch() = pageViews().forEach { it.invalidate() }

    /**
     * Only attached children are covered, and each item's root must be a ViewGroup whose first
     * child is the MuPDFPageView, or the casts throw.
     */
    private fun pageViews() = (0 until childCount).map { (getChildAt(it) as ViewGroup).getChildAt(0) as MuPDFPageView }
}
