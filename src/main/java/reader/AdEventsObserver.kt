package reader

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Follows the ad events of the reader's screen; a closed ad hands the screen back to the document view. */
class AdEventsObserver(
    private val activity: BaseOfficeReaderActivity,
    private val events: Flow<Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: BaseOfficeReaderActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        events.collect { activity.binding.nuiView.requestFocus() }
    }
}
