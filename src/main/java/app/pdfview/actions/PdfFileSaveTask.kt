/*
 * Persists a `PdfFile` through the view model's repository, which must be a `FileRepositoryImpl`
 * or the cast throws.
 */
package app.pdfview.actions

import com.elnetra.featuremain.filemanager.domain.PdfFile
import data.FileRepositoryImpl

class PdfFileSaveTask(
    private val viewModel: PdfViewerViewModel,
    private val file: PdfFile,
) {
    suspend operator fun invoke() {
        (viewModel.fileRepository as FileRepositoryImpl).savePdfFile(file)
    }
}
