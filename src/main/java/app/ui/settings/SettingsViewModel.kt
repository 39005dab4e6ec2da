/*
 * A ViewModel keeping Lazy dispatchers and a V_2 handle, with an empty body.
 */
package app.ui.settings

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import dagger.Lazy

class SettingsViewModel(
    private val dispatchers: Lazy<Any>,
    private val savedStateHandle: V_2,
) : ViewModel()
