/*
 * Matches AdEventsObserver, except that it collects the states flow, until that flow ends or its
 * coroutine is cancelled.
 */
package reader

import app.editor.ui.OfficeBannerAction
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Hands the banner's states to the reader's banner collector. */
class AdStatesObserver(
    private val activity: BaseOfficeReaderActivity,
    private val states: Flow<Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: BaseOfficeReaderActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 1 picks state handling in OfficeBannerAction, as opposed to kind 0 for events.
        states.collect(OfficeBannerAction(activity, 1))
    }
}
