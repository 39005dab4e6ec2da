/*
 * A ViewModel whose sole state is a private sync use case.
 */
package app.ui.export

import androidx.lifecycle.ViewModel
import app.usecase.SyncUseCase

class ExportViewModel(
    private val syncUseCase: SyncUseCase,
) : ViewModel()
