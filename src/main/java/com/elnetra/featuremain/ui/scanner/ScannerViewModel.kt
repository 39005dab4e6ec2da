/*
 * Keeps the scanner screen's dispatchers, savedStateHandle, memory cache and cached PDF repository
 * as private constructor properties, and declares no members of its own.
 */
package com.elnetra.featuremain.ui.scanner

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.data.cache.MemoryCache
import app.data.repository.CachedPdfRepository
import app.dispatch.AppDispatchers

class ScannerViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
    private val memoryCache: MemoryCache,
    private val repository: CachedPdfRepository,
) : ViewModel()
