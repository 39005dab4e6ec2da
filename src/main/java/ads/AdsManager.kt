/*
 * Contract for home-screen ads. Native ads are requested per placement through loadNativeAd. Their
 * results and finished interstitials arrive as events on the two flows, matched by placement
 * string.
 */
package ads

import android.app.Activity
import android.view.View
import kotlinx.coroutines.flow.Flow

/** The home screen's ads: interstitial and native-ad events by placement. */
interface AdsManager {
    val interstitialEvents: Flow<InterstitialEvent>
    val nativeAdEvents: Flow<NativeAdEvent>

    fun loadNativeAd(activity: Activity, placement: String)
}

/** The interstitial of [placement] is over (closed, or none could show): the flow behind it goes on. */
class InterstitialEvent(val placement: String)

/** The native ad of [placement]; null when none loaded. */
class NativeAdEvent(val placement: String, val ad: View?)
