/*
 * Searches one group of pages, pageNumbers[pageIndex], for the query with the MuPDF core. It
 * stores each page's match boxes in the shared SearchTaskResult and may push a highlight update,
 * returning whether the selection counts as kept.
 */
package app.pdfview.actions

import android.graphics.RectF
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.task.SearchTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchPagesTask(
    private val keepSelection: Boolean,
    private val pageNumbers: List<List<Int>>,
    private val pageIndex: Int,
    private val core: MuPDFCore,
    private val query: String,
    private val viewModel: PdfViewerViewModel,
    private val result: SearchTaskResult?
) {
    suspend operator fun invoke(): Boolean {
        var shouldRestart = false
        val searchBoxes = mutableMapOf<Int, List<RectF>>()
        
        val results = pageNumbers[pageIndex].map { pageNumber ->
            val boxes = core.searchPage(pageNumber, query)
                .sortedWith(compareBy<RectF>({ it.top }, { it.left }))
                .toMutableList()
            pageNumber to boxes
        }
        
        // A match on the current page or a later one triggers a highlight update
        if (results.any { it.second.isNotEmpty() && it.first >= viewModel.currentPdf.currentPage }) {
            shouldRestart = true
        }
        
        results.forEach { searchBoxes[it.first] = it.second }
        // If no SearchTaskResult exists, the boxes are dropped; an existing entry for the same
        // page is replaced.
        SearchTaskResult.get()?.searchBoxes?.putAll(searchBoxes)
        
        // With keepSelection false and current page 5, matches only on page 3 return false with no
        // emit, while a match on page 6 emits on the main thread and returns true.
        return if (!keepSelection && shouldRestart) {
            withContext(Dispatchers.Main) {
                SearchHighlightTask(viewModel, result).invoke()
            }
            true
        } else {
            keepSelection
        }
    }
}
