/*
 * A ViewModel whose private state is its dispatchers and a V_2 handle.
 */
package app.ui.share

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.dispatch.AppDispatchers

class ShareViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
) : ViewModel()
