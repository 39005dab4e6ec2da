package app.prefs

import android.content.Context

/** The app's settings, kept in its shared preferences. */
class AppPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var isLibInitialized: Boolean
        get() = prefs.getBoolean(KEY_LIB_INITIALIZED, false)
        set(value) = prefs.edit().putBoolean(KEY_LIB_INITIALIZED, value).apply()

    fun isDarkMode(): Boolean = prefs.getBoolean(KEY_DARK_MODE, false)

    companion object {
        private const val NAME = "app_preferences"
        private const val KEY_LIB_INITIALIZED = "is_lib_initialized"
        private const val KEY_DARK_MODE = "is_dark_mode"
    }
}
