/*
 * A ViewModel keeping a local source, a cached PDF repository, the sync use case and a memory
 * cache privately, with no methods.
 */
package app.ui.scan

import androidx.lifecycle.ViewModel
import app.data.cache.MemoryCache
import app.data.local.LocalSource
import app.data.repository.CachedPdfRepository
import app.usecase.SyncUseCase

class ScanViewModel(
    private val localSource: LocalSource,
    private val repository: CachedPdfRepository,
    private val syncUseCase: SyncUseCase,
    private val memoryCache: MemoryCache,
) : ViewModel()
