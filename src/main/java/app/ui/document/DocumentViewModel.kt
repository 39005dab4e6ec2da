/*
 * A ViewModel that keeps dispatchers, a V_2 handle and the viewer repository in private fields,
 * with no methods.
 */
package app.ui.document

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.data.viewer.ViewerRepository
import app.dispatch.AppDispatchers

class DocumentViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
    private val viewerRepository: ViewerRepository,
) : ViewModel()
