/*
 * Drives the app from its launcher entry through the splash, the intro and the home screen in one
 * Robolectric run, checking which activity each step starts. On the first open the splash starts
 * the intro, and only once the intro has been passed does a second splash launch go straight to
 * the main activity. Each next activity is built from the intent the previous one started, so the
 * test follows the real hand-off instead of building screens directly.
 */
package com.elnetra.featurefirst.splash

import android.os.Looper
import android.view.View
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.main.MainActivity
import com.elnetra.featuremain.ui.main.MainHostFragment
import home.MainFragment
import home.MainNoArgAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherShowsTheSplashThenHandsOnToTheIntroOnFirstOpenAndToHomeOnceItWasPassed() {
        val context = RuntimeEnvironment.getApplication()
        // The device's storage volume, whose access home checks.
        ShadowEnvironment.addExternalDir("storage")
        // The same launch intent is reused for the second splash below, so both runs start the way
        // the launcher would.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_progress).visibility)
        assertTrue(splash.isFinishing)

        // A fresh app goes to the intro; passing it goes on to home and marks the first open done.
        val first = shadowOf(splash).nextStartedActivity
        assertEquals(IntroV2Activity::class.java.name, first.component!!.className)
        val intro = Robolectric.buildActivity(IntroV2Activity::class.java, first).setup().get()
        // Jumping without animation to index 2, the third page, puts the intro on the page where
        // the next button leaves it.
        intro.binding.viewPager.setCurrentItem(2, false)
        intro.binding.btnNext.performClick()
        // The hand-off to home is posted to the main looper, so that work has to run before the
        // intro can be seen finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(intro.isFinishing)

        // A later open goes from the splash straight to home.
        val again = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(again).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Home holds exactly one host fragment, which holds exactly one screen; single() fails if
        // either holds none or more than one.
        val host = home.supportFragmentManager.fragments.single() as MainHostFragment
        val screen = host.childFragmentManager.fragments.single() as MainFragment
        assertTrue(screen.isResumed)
        // The screen shares its view model with its host, which the owner callback hands out.
        assertTrue(MainNoArgAction(screen, 0).invoke() === host)
    }
}
