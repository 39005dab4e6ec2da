/*
 * A process-wide bus: each post pairs an event code with its activity and goes to every current
 * collector.
 */
package events

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Events of the document views to the office reader screens that hold them. */
object ActivityEvents {
    /** The document view started opening its file. */
    const val OPENING = 7

    private val posted = MutableSharedFlow<Pair<BaseOfficeReaderActivity, Int>>(extraBufferCapacity = 16)

    val events: SharedFlow<Pair<BaseOfficeReaderActivity, Int>> = posted

    @JvmStatic
    fun post(activity: BaseOfficeReaderActivity, event: Int) {
        // Never suspends: with no collector the event is lost, since nothing is replayed, and past
        // 16 unread events tryEmit fails and drops it.
        posted.tryEmit(activity to event)
    }
}
