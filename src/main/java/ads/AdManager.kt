/*
 * Ad hooks for the viewer. adStates yields one banner event with no ad view, and isAdHidden
 * reports every placement as shown. showInterstitial emits a NavigationEvent for its placement on
 * adEvents.
 */
package ads

import android.app.Activity
import events.BannerEvent
import events.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The app's ads. The ads SDK is a stand-in here (no ad loads): the banner reports no ad, and an
 * interstitial shows nothing and is reported closed at once, by its placement on adEvents.
 */
class AdManager {
    /**
     * The one extra buffer slot lets tryEmit succeed while a collector is still busy. When nothing
     * is collecting, the event is not kept.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val adEvents: Flow<Any> = events
    val adStates: Flow<Any> = flowOf(BannerEvent("view_pdf_bottom", null))

    /** No remote setting hides a placement here. */
    fun isAdHidden(placement: String) = false

    fun showInterstitial(activity: Activity, placement: String) {
        events.tryEmit(NavigationEvent(placement))
    }
}
