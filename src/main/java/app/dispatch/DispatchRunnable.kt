package app.dispatch

import android.os.Bundle
import androidx.appcompat.view.menu.d_2
import com.google.android.gms.measurement.internal.zzpk

/**
 * Work that [handler] posts: kind 6 logs a measurement event (app id [a], name [b], params [c])
 * on the measurement worker; kind 10 runs a cascading menu's delayed hover, closing the level
 * after the hovered menu ([a], the next level's info).
 */
class DispatchRunnable(
    private val handler: MultiTypeHandler,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (handler.target as zzpk).l.i.o.d("Logging event", a, b, c as Bundle?)
            else -> (a as d_2?)?.b?.close(false)
        }
    }
}
