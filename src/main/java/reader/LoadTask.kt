/*
 * A suspend function object that waits and then hides the page label.
 */
package reader

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The reader's page label job, started again whenever the page changes or the fast scroller is
 * let go (and cancelled while it is held): after a pause the document view's page label hides.
 */
class LoadTask(
    private val activity: BaseOfficeReaderActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Two seconds; if the job is cancelled during this wait, it ends here and the label stays
        // shown.
        delay(2000)
        // Nothing happens if the activity has no document view by then.
        activity.getDocView()?.hidePageLabel()
    }
}
