/*
 * Marks the library as not initialized in the app's preferences.
 */
package app.explorer

import com.artifex.sonui.MainApp

class ClearPreferenceJob(val app: MainApp) {
    fun run() {
        app.appPreferences.isLibInitialized = false
    }
}
