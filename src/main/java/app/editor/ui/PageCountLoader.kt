/*
 * A suspend function object that, when invoked in a coroutine, copies the view model's loaded page
 * total into the current file record.
 */
package app.editor.ui

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Gives the reader's open file the page count its document view loaded. */
class PageCountLoader(
    private val activity: BaseOfficeReaderActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // Does nothing when there is no current file; the total is read when invoked, not when
        // constructed.
        viewModel.currentFile?.pageCount = viewModel.totalPage.value
    }
}
