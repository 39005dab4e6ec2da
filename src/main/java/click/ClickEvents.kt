/*
 * Adapts setOnClickListener to a no-argument lambda; of() builds a new wrapper each call, and all
 * wrappers of one view share its one listener.
 */
package click

import android.view.View

/** The clicks of one view; a new subscription replaces the view's click listener. */
class ClickEvents private constructor(private val view: View) {

    fun subscribe(onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }

    companion object {
        @JvmStatic
        fun of(view: View): ClickEvents = ClickEvents(view)
    }
}
