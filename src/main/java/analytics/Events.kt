package analytics

import android.content.Context

/** Records an analytics event of the screen. */
fun Context.logEvent(event: String) = extensions.logEvent(this, event)
