/*
 * Reloads the current file from the repository on the IO dispatcher, copies its favourite flag,
 * kind and sourceTag onto the held file, and sets lastOpened to now. With no file, no path or no
 * match, nothing changes.
 */
package app.editor.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun refreshPdfFileInfo(vm: PdfFileViewModel) {
    val pdfFile = vm.currentFile ?: return
    val path = pdfFile.path ?: return
    val updatedFile = withContext(Dispatchers.IO) {
        val fileRepository = vm.fileRepository
        fileRepository.getPdfFile(path)
    }
    if (updatedFile != null) {
        vm.currentFile?.apply {
            isFavorite = updatedFile.isFavorite
            lastOpened = Date(System.currentTimeMillis())
            kind = updatedFile.kind
            sourceTag = updatedFile.sourceTag
        }
    }
}
