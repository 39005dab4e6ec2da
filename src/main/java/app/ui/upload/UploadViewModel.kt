/*
 * A ViewModel storing dispatchers, a V_2 handle and the viewer repository, with no methods of its
 * own.
 */
package app.ui.upload

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.data.viewer.ViewerRepository
import app.dispatch.AppDispatchers

class UploadViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
    private val viewerRepository: ViewerRepository,
) : ViewModel()
