/*
 * A launcher activity that shows a progress view and then opens either MainActivity or the intro,
 * chosen once from the stored isIntroPassed flag that the intro sets. onCreate builds a two-state
 * flow, Loading then Navigate, and passes each state to ActionDispatcher within the lifecycle
 * scope. handleSplashState acts on either state.
 */
package com.elnetra.featurefirst.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.filterlist.ActionDispatcher
import com.artifex.sonui.MainApp
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.main.MainActivity
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import splash.SplashState

/** The launcher screen: shows the app's name while the app starts, then hands on to the next screen. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The app has started once its Application built the graph: the splash hands on to the
        // intro on the app's first open, to home once the intro was passed.
        // Each state is handled in the splash's lifecycle scope (kind 4).
        val next = if ((application as MainApp).appPreferences.isIntroPassed) MainActivity::class.java else IntroV2Activity::class.java
        lifecycleScope.launch {
            // flowOf emits in order, so Loading is dispatched before Navigate; the collection
            // stops if the scope is cancelled.
            flowOf(SplashState.Loading, SplashState.Navigate(next)).collect {
                ActionDispatcher(4, this@SplashActivity, it).invoke()
            }
        }
    }

    suspend fun handleSplashState(state: SplashState) {
        when (state) {
            // The progress view starts hidden or not by the layout; Loading only makes it visible.
            SplashState.Loading -> findViewById<View>(R.id.splash_progress).visibility = View.VISIBLE
            is SplashState.Navigate -> {
                startActivity(Intent(this, state.target))
                // Finishing removes the splash, so back from the next screen does not return to
                // it.
                finish()
            }
        }
    }
}
