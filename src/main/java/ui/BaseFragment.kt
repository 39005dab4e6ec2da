/*
 * Base for tool screens with a toolbar and a list. On view creation it wires back handling: device
 * back and the toolbar's left icon both reach one callback. That callback either starts
 * ActionDispatcher with backKind or goes back directly, and every interstitial event also goes
 * back. Helpers set the toolbar's right buttons, show a list and push another screen.
 */
package ui

import advertising.AdManagerImpl
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.filterlist.ActionDispatcher
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.ToolbarLayout
import databinding.LayoutToolbarBinding
import extensions.showIf
import kotlinx.coroutines.launch
import viewext.setSingleClickListener

/**
 * A tool screen under its top bar. Back (the bar's or the device's) shows the screen's
 * interstitial, the ActionDispatcher kind [backKind]; once it is over the screen goes back.
 * Without a kind, back goes back at once.
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    val adsManager = AdManagerImpl()
    protected open val backKind: Int? = null

    /**
     * Uses requireView, so reading it before the view exists or after it is destroyed throws.
     */
    val toolbar: LayoutToolbarBinding get() = requireView().findViewById<ToolbarLayout>(R.id.toolbar).binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed with the view; subclasses must
        // call super.onViewCreated to get it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backKind?.let { ActionDispatcher(it, this@BaseFragment, this@BaseFragment).invoke() } ?: goBack()
        }
        // Routes through the dispatcher, so the left icon behaves exactly like device back.
        toolbar.ivLeft.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Each interstitial event goes back once; collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { adsManager.interstitialEvents.collect { goBack() } }
    }

    /** Back to the screen before, or out of the activity when this screen is its first. */
    fun goBack() {
        // popBackStack is asynchronous; with an empty back stack the whole activity finishes.
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else requireActivity().finish()
    }

    /** Shows the bar's icon button as [icon], named [name], running [action] on a tap. */
    fun barIcon(@DrawableRes icon: Int, @StringRes name: Int, action: () -> Any?) = toolbar.ivRight.let {
        it.setImageResource(icon)
        it.contentDescription = getString(name)
        it.showIf(true)
        it.setSingleClickListener(action)
    }

    /** Shows the bar's text button as [text], running [action] on a tap. */
    fun barText(@StringRes text: Int, action: () -> Any?) = toolbar.tvRight.let {
        it.setText(text)
        it.showIf(true)
        it.setSingleClickListener(action)
    }

    /** Shows [adapter]'s rows in the list [id], laid out by [layout]. */
    fun showList(adapter: RecyclerView.Adapter<*>, layout: RecyclerView.LayoutManager, id: Int = R.id.rv_items) =
        requireView().findViewById<RecyclerView>(id).let {
            it.layoutManager = layout
            it.adapter = adapter
            it.showIf(true)
        }

    /** Shows [screen] in this screen's place; back comes here again. */
    fun open(screen: Fragment) {
        // replace uses this fragment's own id, so the new screen takes the same container; commit
        // throws if state is already saved.
        parentFragmentManager.beginTransaction().replace(id, screen).addToBackStack(null).commit()
    }
}
