package analytics

import android.content.Context
import android.util.Log

/** Records an analytics event; the analytics SDK is absent here, so events go to the local log only. */
fun Context.logEvent(event: String) {
    Log.i("Analytics", event)
}
