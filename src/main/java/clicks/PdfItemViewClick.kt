/*
 * Routes a click on part of a file row by kind; only kind 8 acts, and only when the adapter is a
 * FilesAdapter with onBookmarkClick set.
 */
package clicks

import android.view.View
import androidx.viewbinding.ViewBinding
import com.elnetra.featuremain.filemanager.domain.PdfFile
import filelist.FilesAdapter
import filelist.PdfListAdapter

/** A click on a part of a file row, chosen by [kind]. */
class PdfItemViewClick(
    val binding: ViewBinding,
    val adapter: PdfListAdapter,
    val file: PdfFile,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The bookmark mark: the list takes the bookmark off.
            8 -> (adapter as? FilesAdapter)?.onBookmarkClick?.invoke(file)
        }
    }
}
