/*
 * An Application subclass whose companion holds two process-wide values, which every screen shares
 * and which start over in a new process.
 */
package com.elnetra.base

import android.app.Application

/** The app's Application base; holds the process-wide values the screens share. */
open class BaseApp : Application() {
    companion object {
        /** Set while an ad is to be shown over the app, so that the next resume shows none. */
        var isAppShowAd: Boolean = false

        /** The status bar's height in pixels, recorded by the first screen that gets insets. */
        var statusBarHeight: Int = 0
    }
}
