package app.pdfview.actions

import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.task.SearchTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches all pages in batches on a background dispatcher.
 */
class SearchAllPagesTask(
    private val query: String,
    private val core: MuPDFCore,
    private val viewModel: PdfViewerViewModel,
) {

    companion object {
        const val BATCH_SIZE = 10
    }

    suspend operator fun invoke() {
        // Stored before any batch runs, so SearchTaskResult.get() elsewhere returns this query's
        // result.
        val result = SearchTaskResult(query, LinkedHashMap())
        SearchTaskResult.set(result)
        val pages = (0 until core.countPages()).toList()
        val batches = pages.chunked(BATCH_SIZE)
        // Example: page 23 gives start batch 2 (pages 20–29); order is 2, 3, …, last, then 1, 0.
        val startBatchIndex = viewModel.currentPdf.currentPage / BATCH_SIZE
        var foundInBatch = false
        // Search from the batch holding the current page to the end, then back towards the start.
        for (index in startBatchIndex until batches.size) {
            // Each batch receives the previous flag, so the final value is whatever the last batch
            // returned.
            foundInBatch = withContext(Dispatchers.IO) {
                SearchPagesTask(foundInBatch, batches, index, core, query, viewModel, result).invoke()
            }
        }
        for (index in startBatchIndex - 1 downTo 0) {
            foundInBatch = withContext(Dispatchers.IO) {
                SearchPagesTask(foundInBatch, batches, index, core, query, viewModel, result).invoke()
            }
        }

        // When no batch reports a match on or after the current page, the result with the matches
        // on earlier pages is emitted, and an empty one only when there is no match at all.
        if (!foundInBatch) {
            val final = if (result.searchBoxes.values.any { it.isNotEmpty() }) result
            else SearchTaskResult(query, LinkedHashMap())
            withContext(Dispatchers.Main) {
                SearchResultEmitter(viewModel, final).invoke()
            }
        }
    }
}
