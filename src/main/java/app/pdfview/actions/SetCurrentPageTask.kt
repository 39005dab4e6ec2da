/*
 * Records a new current page in the view model, then persists the current PDF record through the
 * repository on the IO dispatcher.
 */
package app.pdfview.actions

import data.FileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates current page state and persists the metadata.
 */
class SetCurrentPageTask(
    private val viewModel: PdfViewerViewModel,
    private val pageNumber: Int,
) {
    suspend operator fun invoke() {
        // This runs on the caller's dispatcher before the switch to IO. The file record is passed
        // as it stands, and this method does not copy `pageNumber` into it.
        viewModel.currentPage = pageNumber
        val file = viewModel.currentPdf
        val repository = viewModel.fileRepository as FileRepositoryImpl
        withContext(Dispatchers.IO) {
            repository.updateFile(file)
        }
    }
}
