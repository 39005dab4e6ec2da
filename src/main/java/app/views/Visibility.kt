package app.views

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import views.ViewUtils

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this, true)

fun View.showIf(show: Boolean) = ViewUtils.showIf(this, show)

/** Hides the view, keeping its room. */
fun View.invisible() = ViewUtils.hide(this, false)

fun Activity.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
