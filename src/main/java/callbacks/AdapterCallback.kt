/*
 * A PdfFile predicate chosen by kind: 17 answers FileTypes.isPdf for the path, and every other
 * kind answers false.
 */
package callbacks

import com.elnetra.featuremain.filemanager.domain.PdfFile
import filelist.PdfListAdapter
import fileutil.FileTypes

/** A question a task asks of a file list about a file, chosen by [kind]. */
class AdapterCallback(val adapter: PdfListAdapter, val kind: Int) : (PdfFile) -> Boolean {
    override fun invoke(file: PdfFile): Boolean = when (kind) {
        // Whether the row can show a lock: only PDF rows have a locked look.
        17 -> FileTypes.isPdf(file.path)
        else -> false
    }
}
