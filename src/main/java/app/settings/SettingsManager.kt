/*
 * Implements the member-less PreferenceStore, keeps its application, preferences and dispatcher
 * private, and adds no behavior.
 */
package app.settings

import android.app.Application
import app.dispatch.Dispatcher
import app.prefs.AppPreferences
import app.store.PreferenceStore

class SettingsManager(
    private val application: Application,
    private val preferences: AppPreferences,
    private val dispatcher: Dispatcher,
) : PreferenceStore {
    companion object
}
