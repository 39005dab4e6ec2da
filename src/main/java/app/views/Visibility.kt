/*
 * Two extension helpers: invisible passes the view and false to ViewUtils.hide, and isLandscape
 * compares the current configuration's orientation with landscape.
 */
package app.views

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import views.ViewUtils

/** Hides the view, keeping its room. */
fun View.invisible() = ViewUtils.hide(this, false)

fun Activity.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
