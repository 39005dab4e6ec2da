package events

import android.view.View

/** The banner of an ad placement loaded its ad view, or none (null). */
class BannerEvent(val placement: String, val adView: View?)

/** The screen may go on from an ad placement: its interstitial closed, or none showed. */
class NavigationEvent(val placement: String)
