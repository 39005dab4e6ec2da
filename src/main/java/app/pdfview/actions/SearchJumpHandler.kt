/*
 * Finishes a search started for one page. When the search succeeded it selects the stored result's
 * key position, and otherwise it reports failure for `pageIndex`. Both kinds follow the same path,
 * and `SearchTaskResult.get()` must be non-null on success or `!!` throws.
 */
package app.pdfview.actions

import com.artifex.mupdfdemo.task.SearchTaskResult
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity

/**
 * Scrolls to search result when complete.
 */
class SearchJumpHandler(
    private val activity: BasePdfViewerActivity,
    private val pageIndex: Int,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(payload: Any?) {
        // The cast runs before the `when`, so a non-Boolean payload throws whatever the kind.
        val finished = payload as Boolean
        when (kind) {
            0 -> {
                if (finished) {
                    val result = SearchTaskResult.get()
                    activity.selectSearchResult(result!!.keyPositionSelect)
                } else {
                    activity.onPageSearchFailed(pageIndex)
                }
            }

            else -> {
                if (finished) {
                    val result = SearchTaskResult.get()
                    activity.selectSearchResult(result!!.keyPositionSelect)
                } else {
                    activity.onPageSearchFailed(pageIndex)
                }
            }
        }
    }
}
