/*
 * Saves a file through the view model's repository, which must be a FileRepositoryImpl or the cast
 * throws.
 */
package app.editor.ui

import com.elnetra.featuremain.filemanager.domain.PdfFile
import data.FileRepositoryImpl

suspend fun PdfFileViewModel.savePdfFile(file: PdfFile) {
    (fileRepository as FileRepositoryImpl).savePdfFile(file)
}
