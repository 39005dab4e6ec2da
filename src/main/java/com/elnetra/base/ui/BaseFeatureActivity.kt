/*
 * A base activity for the feature screens. On creation it registers MultiRoleCallback (kind 10) as
 * the content root's window-insets listener. applyWindowInsets pads a view by the system-bar
 * insets, and navigate records each destination and logs it.
 */
package com.elnetra.base.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.E0_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import n0.MultiRoleCallback

/**
 * The base of the app's feature screens: its content keeps clear of the system bars, and it is
 * the host the screens' navigation ends in.
 */
abstract class BaseFeatureActivity : AppCompatActivity() {
    /** Where navigate(...) led, for destinations of which the app holds no screen. */
    val destinations = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), MultiRoleCallback(this, 10))
    }

    fun applyWindowInsets(view: View, insets: E0_2) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // setPadding replaces any padding the view had with the bar sizes, such as the status
        // bar's height at the top.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    }

    open fun navigate(target: Any) {
        // Every call appends, so the list keeps repeats in call order.
        destinations += target
        Log.i("Navigation", "no screen for $target")
    }
}
