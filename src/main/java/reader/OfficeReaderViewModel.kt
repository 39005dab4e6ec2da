/*
 * Adds reader-only fields to the file view model, and builds its own RemoteConfigRepository rather
 * than receiving one.
 */
package reader

import androidx.lifecycle.SavedStateHandle
import app.editor.ui.PdfFileViewModel
import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.flow.MutableStateFlow
import remoteconfig.RemoteConfigRepository
import repository.FileRepository

/**
 * The office reader's state: the file view model's open file (also named pdfFile here), where
 * the file lives, whether a new intent retargeted the reader, and the document's page count.
 */
class OfficeReaderViewModel(fileRepository: FileRepository, handle: SavedStateHandle) :
    PdfFileViewModel(fileRepository, RemoteConfigRepository(), handle) {
    /**
     * Delegates to currentFile, so reading or writing pdfFile reads or writes that one property;
     * there is a single value, not a copy.
     */
    var pdfFile: PdfFile? by this::currentFile
    var filePath: String = ""
    var fromNewIntent: Boolean = false
    /**
     * Starts at 0 until a count is set; collectors receive each new count as it changes.
     */
    val totalPage = MutableStateFlow(0)
}
