/*
 * Keeps the tools screen's dispatchers, savedStateHandle and preferences as private properties,
 * and declares no members.
 */
package com.elnetra.featuremain.ui.tools

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import app.dispatch.AppDispatchers
import app.prefs.AppPreferences

class ToolsViewModel(
    private val dispatchers: AppDispatchers,
    private val savedStateHandle: V_2,
    private val preferences: AppPreferences,
) : ViewModel()
