/*
 * A ViewModel with an empty body; it holds dispatchers and a V_2 instance.
 */
package app.ui.browse

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.dispatch.AppDispatchers

class BrowseViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
) : ViewModel()
