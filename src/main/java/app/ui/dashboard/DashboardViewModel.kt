/*
 * A ViewModel storing the preferences, a preference store, a Lazy dispatcher holder and a V_2
 * handle; nothing here calls get on the Lazy.
 */
package app.ui.dashboard

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import app.store.PreferenceStore
import dagger.Lazy

class DashboardViewModel(
    private val preferences: AppPreferences,
    private val preferenceStore: PreferenceStore,
    private val dispatchers: Lazy<Any>,
    private val savedStateHandle: V_2,
) : ViewModel()
