/*
 * A ViewModel holding dispatchers and a V_2 handle and defining no members.
 */
package app.ui.sync

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.dispatch.AppDispatchers

class SyncViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
) : ViewModel()
