/*
 * Each change reads the preference's whole collection of locked paths and writes a new one back.
 */
package repository

import app.prefs.AppPreferences

/** Which documents the user locked, kept in the app's preferences by path. */
class PdfFileRepository(private val preferences: AppPreferences) {
    fun isLocked(path: String): Boolean? = path in preferences.lockedFiles

    fun setLocked(path: String, locked: Boolean) {
        // Builds a new collection with the path added or removed and assigns it back, so the
        // preference setter runs on every call.
        preferences.lockedFiles = if (locked) preferences.lockedFiles + path else preferences.lockedFiles - path
    }
}
