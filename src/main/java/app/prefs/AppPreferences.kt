package app.prefs

import android.content.Context

/** The app's settings, kept in its shared preferences. */
class AppPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var isLibInitialized: Boolean
        get() = prefs.getBoolean(KEY_LIB_INITIALIZED, false)
        set(value) = prefs.edit().putBoolean(KEY_LIB_INITIALIZED, value).apply()

    fun isDarkMode(): Boolean = prefs.getBoolean(KEY_DARK_MODE, false)

    var darkModeFlag: Boolean
        get() = isDarkMode()
        set(value) = prefs.edit().putBoolean(KEY_DARK_MODE, value).apply()

    /** Whether the user turned the ads off; nothing here can turn them off. */
    fun isPrefDisabled(): Boolean = prefs.getBoolean(KEY_ADS_DISABLED, false)

    companion object {
        private const val NAME = "app_preferences"
        private const val KEY_LIB_INITIALIZED = "is_lib_initialized"
        private const val KEY_DARK_MODE = "is_dark_mode"
        private const val KEY_ADS_DISABLED = "is_ads_disabled"
    }
}
