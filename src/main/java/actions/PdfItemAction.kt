package actions

import com.elnetra.featuremain.filemanager.domain.PdfFile
import filelist.PdfListAdapter

/**
 * The menu button of a file row (kind 18): hands the file on, then asks for the more-actions
 * menu. The same work as ActionDispatcher's kind 18.
 */
class PdfItemAction(val kind: Int, val adapter: PdfListAdapter, val file: PdfFile) : () -> Unit {
    override fun invoke() {
        adapter.onItemClick?.invoke(file)
        adapter.onMoreRequest?.invoke()
    }
}
