/*
 * A ViewModel that receives a source factory, dispatchers and a saved state handle but defines no
 * members.
 */
package app.editor.ui

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.dispatch.AppDispatchers
import app.source.SourceFactory

class FilterViewModel(
    private val sourceFactory: SourceFactory,
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
) : ViewModel()
