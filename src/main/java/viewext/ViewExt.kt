/*
 * View helpers: visibility toggles over extensions.showIf, and click listeners that drop clicks
 * arriving too soon after the last accepted one.
 */
package viewext

import android.os.SystemClock
import android.view.View
import extensions.showIf as showWhen

fun View.showIf(condition: Boolean) = showWhen(condition)

fun View.hideIf(condition: Boolean) = showWhen(!condition)

/** Runs [listener] on a click unless the last one it took came less than [delay] ms before. */
fun View.setDelayedClickListener(delay: Int, listener: View.OnClickListener) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: with delay 500, clicks at 1000 and 1300 ms run only the first, and one at 1500
        // runs; each listener keeps its own last.
        if (last == 0L || now - last >= delay) {
            last = now
            listener.onClick(it)
        }
    }
}

/** Runs [action] on a click, taking one click per half second. */
fun View.setSingleClickListener(action: () -> Any?) = setDelayedClickListener(500) { action() }
