/*
 * A ViewModel storing a memory cache, the sync use case, the viewer repository and a preference
 * store, all private, with no methods.
 */
package app.ui.print

import androidx.lifecycle.ViewModel
import app.data.cache.MemoryCache
import app.data.viewer.ViewerRepository
import app.store.PreferenceStore
import app.usecase.SyncUseCase

class PrintViewModel(
    private val memoryCache: MemoryCache,
    private val syncUseCase: SyncUseCase,
    private val viewerRepository: ViewerRepository,
    private val preferenceStore: PreferenceStore,
) : ViewModel()
