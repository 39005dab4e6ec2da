/*
 * Runs one of two deferred jobs chosen by an integer kind, casting its untyped fields to whatever
 * types that job needs.
 */
package app.dispatch

import android.os.Bundle
import androidx.appcompat.view.menu.d_2
import com.google.android.gms.measurement.internal.zzpk

/**
 * Work that [handler] posts: kind 6 logs a measurement event (app id [appIdOrNextMenu], name
 * [nameOrItem], params [paramsOrMenu]) on the measurement worker; kind 10 runs a cascading menu's
 * delayed hover, closing the level after the hovered menu ([appIdOrNextMenu], the next level's info).
 */
class DispatchRunnable(
    private val handler: MultiTypeHandler,
    private val appIdOrNextMenu: Any?,
    private val nameOrItem: Any?,
    private val paramsOrMenu: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind other than 6 takes the menu branch.
        when (kind) {
            // Kind 6 needs target to be a zzpk and the third field a Bundle or null, or the casts
            // throw.
            6 -> (handler.target as zzpk).l.i.o.d("Logging event", appIdOrNextMenu, nameOrItem, paramsOrMenu as Bundle?)
            else -> (appIdOrNextMenu as d_2?)?.b?.close(false)
        }
    }
}
