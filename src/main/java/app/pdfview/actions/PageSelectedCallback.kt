/*
 * Walks every search hit as a flat list of (page, box) pairs and moves the selection one step
 * along it.
 */
package app.pdfview.actions

import com.artifex.mupdfdemo.task.SearchTaskResult
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity

/**
 * Moves the search's selection to the next hit (kind 1) or the previous one (kind 2), over the
 * pages in order, and reports whether there was one through PdfViewerCallbacks of the same kind.
 */
class PageSelectedCallback(
    private val activity: BasePdfViewerActivity,
    private val kind: Int,
) : (SearchTaskResult, Int) -> Unit {
    override fun invoke(result: SearchTaskResult, page: Int) {
        val hits = result.hitPages().flatMap { p -> result.searchBoxes[p]!!.indices.map { p to it } }
        val at = hits.indexOf(result.keyPositionSelect to result.indexSelect)
        // With hits (2,0), (2,1) and (5,0): from (2,1), kind 1 moves to (5,0); from (2,0), kind 2
        // gives -1, so there is no hit. When the current selection is not a hit, kind 1 takes the
        // first hit on or after page and kind 2 the last hit on or before it.
        val next = when {
            at >= 0 -> if (kind == 1) at + 1 else at - 1
            kind == 1 -> hits.indexOfFirst { it.first >= page }
            else -> hits.indexOfLast { it.first <= page }
        }
        val hit = hits.getOrNull(next)
        if (hit != null) {
            result.keyPositionSelect = hit.first
            result.indexSelect = hit.second
        }
        PdfViewerCallbacks(activity, kind).invoke(hit != null)
    }
}
