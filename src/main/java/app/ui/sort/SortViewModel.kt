/*
 * A ViewModel that keeps a source factory, dispatchers and a V_2 handle privately, with no
 * methods.
 */
package app.ui.sort

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.dispatch.AppDispatchers
import app.source.SourceFactory

class SortViewModel(
    private val sourceFactory: SourceFactory,
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
) : ViewModel()
