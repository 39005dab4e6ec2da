package actions

import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.main.MainAction

/** Open [file] in its viewer. */
data class ViewPdf(val file: PdfFile) : MainAction
