package com.elnetra.featuremain.ui.main

import android.app.Application
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.data.sync.SyncTracker
import app.data.viewer.ViewerRepository
import app.dispatch.AppDispatchers
import app.prefs.AppPreferences
import app.source.SourceFactory

class MainViewModel(
    private val application: Application,
    private val sourceFactory: SourceFactory,
    private val dispatchers: AppDispatchers,
    private val preferences: AppPreferences,
    private val syncTracker: SyncTracker,
    private val viewerRepository: ViewerRepository,
    private val savedStateHandle: V_2,
) : ViewModel()
