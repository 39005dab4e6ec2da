/*
 * Property delegate for fragments: it keeps one binding and remakes it whenever the fragment's
 * view is a different object from the one last bound.
 */
package delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callback.ViewBinder
import kotlin.reflect.KProperty

/**
 * Binds a fragment's view through [binder] on first read, and again once the fragment has a new
 * view.
 */
class ViewBindingDelegate(private val binder: ViewBinder) {
    private var binding: ViewBinding? = null
    private var boundView: View? = null

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewBinding> getValue(thisRef: Fragment, property: KProperty<*>): T {
        // requireView throws when read outside the view's lifetime, so the delegate never binds
        // without a view.
        val view = thisRef.requireView()
        if (binding == null || boundView !== view) {
            binding = binder.bind(thisRef)
            boundView = view
        }
        return binding as T
    }
}
