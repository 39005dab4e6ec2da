/*
 * Holds one search's hit boxes per page and which hit is selected, and keeps the result the viewer
 * shows in a static slot that page views read while drawing.
 */
package com.artifex.mupdfdemo.task

import android.graphics.RectF

/**
 * The hits of one search: [searchBoxes] maps a page to the boxes of [txt] on it, in page points.
 * The selected hit is box [indexSelect] on page [keyPositionSelect] (-1 when none is selected).
 */
class SearchTaskResult(val txt: String, val searchBoxes: MutableMap<Int, List<RectF>>) {
    var keyPositionSelect = -1
    /**
     * indexSelect starts at 0 but counts only once keyPositionSelect names a page, as
     * MuPDFPageView checks both.
     */
    var indexSelect = 0

    /** Hands the callback this result and the page to move from: the selected hit's, else [page]. */
    fun goToPageSelected(page: Int, callback: (SearchTaskResult, Int) -> Unit) {
        callback(this, if (keyPositionSelect >= 0) keyPositionSelect else page)
    }

    /** The pages with hits, in order. */
    fun hitPages(): List<Int> = searchBoxes.filterValues { it.isNotEmpty() }.keys.sorted()

    /**
     * current is volatile, so a result set on one thread is seen by draws on the main thread.
     */
    companion object {
        /** The search the viewer shows; null when there is none. */
        @Volatile
        private var current: SearchTaskResult? = null

        @JvmStatic
        fun get(): SearchTaskResult? = current

        @JvmStatic
        fun set(result: SearchTaskResult?) {
            current = result
        }
    }
}
