/*
 * Routes viewer events by `kind`, and each kind casts the payload to the type it expects. The
 * kinds cover page changes from the reader, search completion, picking a search result, and page
 * jumps. Page changes are saved through `SetCurrentPageTask` in the view model's scope. The other
 * kinds call back into the activity directly.
 */
package app.pdfview.actions

import androidx.lifecycle.viewModelScope
import com.artifex.mupdfdemo.task.SearchTaskResult
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import extensions.hideKeyboard
import kotlinx.coroutines.launch

/**
 * Centralizes common Activity callbacks.
 */
class PdfViewerCallbacks(
    private val activity: BasePdfViewerActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val index = payload as Int
                // Out-of-range or unchanged indices are dropped, so nothing is saved for them.
                // With pageCount 10, index 10 or -1 is ignored, as is index 3 while currentPage is
                // already 3.
                if (index in 0 until activity.viewModel.pageCount &&
                    index != activity.viewModel.currentPage
                ) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch {
                        SetCurrentPageTask(viewModel, index).invoke()
                    }
                }
            }

            // Kinds 1 and 2 act the same way. When `finished` is true, `SearchTaskResult.get()`
            // must be non-null or `!!` throws.
            1 -> {
                val finished = payload as Boolean
                if (finished) {
                    val result = SearchTaskResult.get()
                    activity.selectSearchResult(result!!.keyPositionSelect)
                } else {
                    activity.onSearchFailed()
                }
            }

            2 -> {
                val finished = payload as Boolean
                if (finished) {
                    val result = SearchTaskResult.get()
                    activity.selectSearchResult(result!!.keyPositionSelect)
                } else {
                    activity.onSearchFailed()
                }
            }

            3 -> {
                val position = payload as Int
                activity.selectSearchResult(position)
                hideKeyboard(activity)
            }

            4 -> {
                val page = payload as Int
                // Kind 4 compares against the file record's `currentPage`, not the view model's
                // `currentPage`, and skips the jump when they are equal. Kind 5 always jumps.
                if (page != activity.viewModel.currentPdf.currentPage) {
                    activity.goToPage(page)
                }
            }

            5 -> {
                val page = payload as Int
                activity.goToPage(page)
            }

            else -> {
                // Kind 3 and every unlisted kind select the given result and hide the keyboard in
                // the same way.
                val highlighted = payload as Int
                activity.selectSearchResult(highlighted)
                hideKeyboard(activity)
            }
        }
    }
}
