// Stand-in for the app's ads manager over the Google Mobile Ads SDK, which can't run here: no ad
// loads or shows; an interstitial is reported over at once, so the flow behind it goes on, and a
// native ad comes without an ad, so its slot stays empty.
package advertising

import android.app.Activity
import ads.AdsManager
import ads.InterstitialEvent
import ads.NativeAdEvent
import kotlinx.coroutines.flow.MutableSharedFlow

class AdManagerImpl : AdsManager {
    override val interstitialEvents = MutableSharedFlow<InterstitialEvent>(extraBufferCapacity = 8)
    override val nativeAdEvents = MutableSharedFlow<NativeAdEvent>(extraBufferCapacity = 8)

    fun showInterstitial(activity: Activity, placement: String) {
        interstitialEvents.tryEmit(InterstitialEvent(placement))
    }

    override fun loadNativeAd(activity: Activity, placement: String) {
        nativeAdEvents.tryEmit(NativeAdEvent(placement, null))
    }
}
