package app.filterlist

import com.artifex.mupdfdemo.layouts.DocumentsReaderRecyclerView
import com.artifex.mupdfdemo.utils.getViewScope
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import kotlinx.coroutines.launch

/**
 * Stands in for ActionDispatcher.kt (in this folder) while that file is on the not-yet-building
 * list: it holds only that file's kinds 21 and 22, which the PDF viewer uses, copied as they are.
 * Delete this file when ActionDispatcher.kt builds.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            21 -> {
                val activity = target as BasePdfViewerActivity
                // The file is marked handled before it is passed on and the viewer is finished.
                activity.viewModel.isFileHandled = true
                activity.pdfEventManager.handle(argument as PdfFile)
                BasePdfViewerActivity.finishViewer(activity)
                Unit
            }
            22 -> {
                val activity = target as BasePdfViewerActivity
                // 0 is View.VISIBLE. Any pending hide is cancelled and restarted, so only one
                // timer runs and the delay counts from the latest call.
                if (activity.binding.pageIndicator.getVisibility() == 0) {
                    activity.indicatorJob?.cancel(null)
                    activity.indicatorActive = true
                    activity.indicatorJob = (argument as DocumentsReaderRecyclerView).getViewScope().launch {
                        activity.hideIndicatorAfterDelay()
                    }
                    activity.refreshIndicator()
                }
                Unit
            }
            else -> Unit
        }
    }
}
