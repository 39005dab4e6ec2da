/*
 * Activity helpers as top-level functions, which Java reaches as statics of ActivityExtensionsKt;
 * findRootView needs setContentView to have run, since it takes child 0 of the content frame.
 */
package extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Sets the window's system UI visibility flags (View.SYSTEM_UI_FLAG_*). */
@Suppress("DEPRECATION")
fun applySystemBarFlags(activity: Activity, flags: Int) {
    // The assignment replaces every flag at once, so any flag to keep must be OR-ed into flags.
    activity.window.decorView.systemUiVisibility = flags
}

/** The root of the activity's content layout. */
fun findRootView(activity: Activity): View =
    activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** A binding of the activity's content, made on first use. */
fun <T> viewBinding(activity: Activity, bind: (Activity) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(activity) }

/**
 * Shows the banner ad of the placement in the screen's banner place; the ads SDK is a stand-in
 * here, so no banner loads and the place stays empty.
 */
@Suppress("UNUSED_PARAMETER")
fun showBannerAd(adManager: Any, activity: Activity, placement: String) {
}
