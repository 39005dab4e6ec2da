/*
 * Supports the PDF list adapter: rows are diffed by path, each row's tap is routed by the
 * adapter's selection mode, and a new row's highlight is cleared by a delayed job run in a
 * coroutine scope.
 */
package filelist

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.elnetra.featuremain.filemanager.domain.PdfFile
import home.FileCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import repository.PdfFileRepository
import resources.R

/** Rows are the same file when their paths are; their contents, when all the fields are. */
class PdfFileDiffCallback(@Suppress("unused") private val lockRepository: PdfFileRepository) :
    DiffUtil.ItemCallback<PdfFile>() {
    /**
     * Path is the identity, so a renamed or moved file shows as one row removed and another
     * inserted rather than a change.
     */
    override fun areItemsTheSame(oldItem: PdfFile, newItem: PdfFile) = oldItem.path == newItem.path

    override fun areContentsTheSame(oldItem: PdfFile, newItem: PdfFile) = oldItem == newItem
}

/** A tap on a file row: in selection mode it asks to select the file, else it hands the file on. */
class PdfItemClickListener(
    val adapter: PdfListAdapter,
    val position: Int,
    val file: PdfFile,
    val binding: ViewBinding,
) : View.OnClickListener {
    /**
     * The mode and both callbacks are read at tap time, and a null callback makes the tap do
     * nothing.
     */
    override fun onClick(view: View) {
        (if (adapter.isSelectionMode) adapter.onSelectRequest else adapter.onItemClick)?.invoke(file)
    }
}

/** Keeps a new file's row highlighted for a moment, then gives it back its plain background. */
class HighlightNewFileJob(val adapter: PdfListAdapter, val position: Int, val binding: ViewBinding) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during these 1500 ms, the background reset never runs.
        delay(1500)
        binding.root.setBackgroundResource(R.drawable.bg_item_pdf)
    }
}

/** The home screen's file list; [onBookmarkClick] is told when a row's bookmark is tapped. */
class FilesAdapter(
    config: config.AdapterConfig,
    scope: androidx.lifecycle.LifecycleCoroutineScope,
    lockRepository: PdfFileRepository,
) : PdfListAdapter(config, scope, lockRepository) {
    var onBookmarkClick: FileCallback? = null
}
