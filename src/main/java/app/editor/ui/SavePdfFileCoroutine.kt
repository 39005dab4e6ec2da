package app.editor.ui

import com.elnetra.featuremain.filemanager.domain.PdfFile

/**
 * Suspends until the repository save finishes, so it must be called from a coroutine.
 */
suspend fun PdfFileViewModel.savePdfFile(file: PdfFile) {
    fileRepository.save(file)
}
