/*
 * Jumps between pages that have hits, wrapping around the page count.
 */
package app.pdfview.actions

import com.artifex.mupdfdemo.task.SearchTaskResult
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity

/**
 * Steps to the next (direction 1) or previous (direction 0) page of the [pages] that has hits,
 * going round past either end, selects its first hit and reports through SearchJumpHandler.
 */
class PageStepCallback(
    private val activity: BasePdfViewerActivity,
    private val pages: Int,
    private val direction: Int,
) : (SearchTaskResult, Int) -> Unit {
    override fun invoke(result: SearchTaskResult, page: Int) {
        val step = if (direction == 1) 1 else -1
        // With 5 pages from page 3, forward tries 4, 0, 1, 2, 3 and backward tries 2, 1, 0, 4, 3.
        // The page itself comes last, any direction but 1 goes backward, and 0 pages tries
        // nothing.
        val target = (1..pages).map { Math.floorMod(page + step * it, pages) }
            .firstOrNull { !result.searchBoxes[it].isNullOrEmpty() }
        if (target != null) {
            result.keyPositionSelect = target
            result.indexSelect = 0
        }
        SearchJumpHandler(activity, page, direction).invoke(target != null)
    }
}
