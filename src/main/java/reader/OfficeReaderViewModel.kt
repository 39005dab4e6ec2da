package reader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase

/** The office reader's state: the open file, where it lives, and whether a new intent retargeted the reader. */
class OfficeReaderViewModel(application: Application) : AndroidViewModel(application) {
    var pdfFile: PdfFile? = null
    var filePath: String = ""
    var fromNewIntent: Boolean = false

    /** The records of the documents the user opened. */
    val database: PdfLocalDatabase by lazy { PdfLocalDatabase(application) }
}
