/*
 * The view's type is not checked here; a wrong T fails at the caller.
 */
package viewfinder

import android.view.View

object ViewFinder {
    /** The view with [id] in the tree of [view], or null when there is none. */
    fun <T : View> find(id: Int, view: View): T? = view.findViewById(id)
}
