package reader

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reader's load job: opens the launch intent's document in the document view. */
class LoadTask(
    private val activity: BaseOfficeReaderActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.handleIntent(activity.intent)
    }
}
