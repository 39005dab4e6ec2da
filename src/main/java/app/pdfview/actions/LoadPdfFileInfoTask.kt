/*
 * Reads the stored record for the current PDF's path on the IO dispatcher, then copies its
 * favorite flag, file size and current page onto viewModel.currentPdf and sets lastOpened to the
 * current time. If no stored record exists, currentPdf is left unchanged.
 */
package app.pdfview.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class LoadPdfFileInfoTask(private val viewModel: PdfViewerViewModel) {
    suspend operator fun invoke() {
        val currentPdf = viewModel.currentPdf
        val file = withContext(Dispatchers.IO) {
            viewModel.fileRepository.getPdfFile(currentPdf.path)
        } ?: return
        viewModel.currentPdf.apply {
            this.favorite = file.favorite
            this.lastOpened = Date(System.currentTimeMillis())
            this.fileSize = file.fileSize
            this.currentPage = file.currentPage
        }
    }
}
