/*
 * A suspend function object for a coroutine scope. A call collects the events flow until the flow
 * ends or the coroutine is cancelled.
 */
package reader

import app.editor.ui.OfficeBannerAction
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Hands the ad events of the reader's screen to its navigation collector. */
class AdEventsObserver(
    private val activity: BaseOfficeReaderActivity,
    private val events: Flow<Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: BaseOfficeReaderActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 picks event handling in OfficeBannerAction; AdStatesObserver passes kind 1 for
        // banner states.
        events.collect(OfficeBannerAction(activity, 0))
    }
}
