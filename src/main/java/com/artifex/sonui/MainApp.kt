/*
 * The application; Hilt_MainApp sets appPreferences before BaseApp's onCreate runs.
 */
package com.artifex.sonui

import app.prefs.AppPreferences
import javax.inject.Inject

class MainApp : Hilt_MainApp() {
    @Inject
    lateinit var appPreferences: AppPreferences
}
