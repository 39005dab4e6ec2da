/*
 * Sets up the home screen as a host fragment whose container holds the home fragment, and routes
 * tool screens into that same container. On a fresh start the activity adds the host, and the host
 * adds the home fragment. navigate swaps the container's content and adds a back stack entry, so
 * Back returns to home.
 */
package com.elnetra.featuremain.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.R
import home.MainFragment
import n0.MultiRoleCallback
import pdftools.toolScreen

/** The home screen's activity. */
class MainActivity : BaseFeatureActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the host itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the host at once, so it is already in the fragment list when navigate
            // looks it up with single().
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MainHostFragment()).commitNow()
        }
    }

    /** A tool's screen opens in the navigation host, in home's place; other targets are recorded. */
    override fun navigate(target: Any) {
        // Targets for which toolScreen gives no fragment go to the base activity's navigate
        // instead.
        val screen = toolScreen(target) ?: return super.navigate(target)
        val host = supportFragmentManager.fragments.filterIsInstance<MainHostFragment>().single()
        // The back stack entry lets Back pop the tool and bring the home fragment back into the
        // container.
        host.childFragmentManager.beginTransaction().replace(R.id.home_container, screen).addToBackStack(null).commit()
    }
}

/**
 * The navigation host the home screen is a child of: the screens it holds share its view models.
 * Its container keeps clear of the keyboard.
 */
class MainHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FrameLayout(inflater.context).apply {
            // navigate and onViewCreated both replace into this id, so it has to stay the
            // container's id.
            id = R.id.home_container
            ViewCompat.setOnApplyWindowInsetsListener(this, MultiRoleCallback(this, 12))
        }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the home fragment or tool, so it is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.home_container, MainFragment()).commit()
        }
    }
}
