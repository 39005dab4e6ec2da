/*
 * A ViewModel keeping the app preferences and a sync tracker, with no methods.
 */
package app.ui.cloud

import androidx.lifecycle.ViewModel
import app.data.sync.SyncTracker
import app.prefs.AppPreferences

class CloudViewModel(
    private val preferences: AppPreferences,
    private val syncTracker: SyncTracker,
) : ViewModel()
