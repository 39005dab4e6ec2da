/*
 * Exposes typed settings over one private preferences file. A getter falls back to false, 0 or an
 * empty set when its key was never written. A setter writes a single key with apply, so the new
 * value can be read at once while the disk write happens later.
 */
package app.prefs

import android.content.Context

/** The app's settings, kept in its shared preferences. */
class AppPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var isLibInitialized: Boolean
        get() = prefs.getBoolean(KEY_LIB_INITIALIZED, false)
        set(value) = prefs.edit().putBoolean(KEY_LIB_INITIALIZED, value).apply()

    /** The order of the file lists, as a SortType ordinal. */
    var sortType: Int
        get() = prefs.getInt(KEY_SORT_TYPE, 0)
        set(value) = prefs.edit().putInt(KEY_SORT_TYPE, value).apply()

    /** The paths of the documents the user locked. */
    var lockedFiles: Set<String>
        get() = prefs.getStringSet(KEY_LOCKED_FILES, null).orEmpty()
        set(value) = prefs.edit().putStringSet(KEY_LOCKED_FILES, value).apply()

    /** Whether the user passed the intro: the app's first open is done. */
    var isIntroPassed: Boolean
        get() = prefs.getBoolean(KEY_INTRO_PASSED, false)
        set(value) = prefs.edit().putBoolean(KEY_INTRO_PASSED, value).apply()

    fun isDarkMode(): Boolean = prefs.getBoolean(KEY_DARK_MODE, false)

    /**
     * Shares its key with isDarkMode, so the two always agree; this setter is the only writer of
     * that key here.
     */
    var darkModeFlag: Boolean
        get() = isDarkMode()
        set(value) = prefs.edit().putBoolean(KEY_DARK_MODE, value).apply()

    /** Whether the user turned the ads off; nothing here can turn them off. */
    fun isPrefDisabled(): Boolean = prefs.getBoolean(KEY_ADS_DISABLED, false)

    /**
     * Changing the file name or any key makes the stored settings read as their defaults.
     */
    companion object {
        private const val NAME = "app_preferences"
        private const val KEY_LIB_INITIALIZED = "is_lib_initialized"
        private const val KEY_INTRO_PASSED = "is_intro_passed"
        private const val KEY_DARK_MODE = "is_dark_mode"
        private const val KEY_SORT_TYPE = "sort_type"
        private const val KEY_LOCKED_FILES = "locked_files"
        private const val KEY_ADS_DISABLED = "is_ads_disabled"
    }
}
