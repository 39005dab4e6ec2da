package ui

import advertising.AdManagerImpl
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.filterlist.ActionDispatcher
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.ToolbarLayout
import databinding.LayoutToolbarBinding
import kotlinx.coroutines.launch

/**
 * A tool screen under its top bar. Back (the bar's or the device's) shows the screen's
 * interstitial, the ActionDispatcher kind [backKind]; once it is over the screen goes back.
 * Without a kind, back goes back at once.
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    val adsManager = AdManagerImpl()
    protected open val backKind: Int? = null

    val toolbar: LayoutToolbarBinding get() = requireView().findViewById<ToolbarLayout>(R.id.toolbar).binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backKind?.let { ActionDispatcher(it, this@BaseFragment, this@BaseFragment).invoke() } ?: goBack()
        }
        toolbar.ivLeft.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        viewLifecycleOwner.lifecycleScope.launch { adsManager.interstitialEvents.collect { goBack() } }
    }

    /** Back to the screen before, or out of the activity when this screen is its first. */
    fun goBack() {
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else requireActivity().finish()
    }

    /** Shows [screen] in this screen's place; back comes here again. */
    fun open(screen: Fragment) {
        parentFragmentManager.beginTransaction().replace(id, screen).addToBackStack(null).commit()
    }
}
