package ads

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The app's ads. The ads SDK is a stand-in here (no ad loads), so no ad event comes, the banner is
 * never loaded and an interstitial shows nothing.
 */
class AdManager {
    val adEvents: Flow<Any> = emptyFlow()
    val adStates: Flow<Boolean> = flowOf(false)

    fun showInterstitial(activity: Activity, placement: String) {
    }
}
