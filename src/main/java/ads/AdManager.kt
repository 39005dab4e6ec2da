package ads

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The app's ads. The ads SDK is a stand-in here (no ad loads): the banner is never loaded and an
 * interstitial shows nothing and is reported closed at once, by its placement on adEvents.
 */
class AdManager {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val adEvents: Flow<Any> = events
    val adStates: Flow<Boolean> = flowOf(false)

    /** No remote setting hides a placement here. */
    fun isAdHidden(placement: String) = false

    fun showInterstitial(activity: Activity, placement: String) {
        events.tryEmit(placement)
    }
}
