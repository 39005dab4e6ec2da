/*
 * A ViewModel whose only state is the app preferences.
 */
package app.ui.preferences

import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences

class PreferencesViewModel(
    private val preferences: AppPreferences,
) : ViewModel()
