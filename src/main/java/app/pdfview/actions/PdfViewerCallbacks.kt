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
    /**
     * The payload's type depends on kind; a mismatched payload throws ClassCastException.
     */
    override fun invoke(payload: Any?) {
        val a = activity
        when (kind) {
            0 -> {
                val index = payload as Int
                // Page indices are 0-based; out-of-range indices and the current page are ignored,
                // so no save is launched.
                if (index in 0 until a.viewModel.pageCount &&
                    index != a.viewModel.currentPage
                ) {
                    val viewModel = a.viewModel
                    viewModel.viewModelScope.launch {
                        SetCurrentPageTask(viewModel, index).invoke()
                    }
                }
            }

            // Kinds 1 and 2 behave identically; `!!` requires a SearchTaskResult to have been set.
            1 -> {
                val finished = payload as Boolean
                if (finished) {
                    val result = SearchTaskResult.get()
                    a.selectSearchResult(result!!.keyPositionSelect)
                } else {
                    a.onSearchFailed()
                }
            }

            2 -> {
                val finished = payload as Boolean
                if (finished) {
                    val result = SearchTaskResult.get()
                    a.selectSearchResult(result!!.keyPositionSelect)
                } else {
                    a.onSearchFailed()
                }
            }

            3 -> {
                val position = payload as Int
                a.selectSearchResult(position)
                hideKeyboard(a)
            }

            4 -> {
                val rotationAngle = payload as Int
                // Kind 4 skips goToPage when the payload equals currentPdf.currentPage; kind 5
                // always calls it.
                if (rotationAngle != a.viewModel.currentPdf.currentPage) {
                    a.goToPage(rotationAngle)
                }
            }

            5 -> {
                val rotationAngle = payload as Int
                a.goToPage(rotationAngle)
            }

            else -> {
                val highlighted = payload as Int
                a.selectSearchResult(highlighted)
                hideKeyboard(a)
            }
        }
    }
}
