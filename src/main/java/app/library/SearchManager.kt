/*
 * Keeps a context, dispatcher, sync manager, bookmark source and preferences as private values;
 * declares no members.
 */
package app.library

import android.content.Context
import app.contracts.BookmarkSource
import app.dispatch.Dispatcher
import app.prefs.AppPreferences
import app.sync.SyncManager

class SearchManager(
    private val context: Context,
    private val dispatcher: Dispatcher,
    private val syncManager: SyncManager,
    private val bookmarks: BookmarkSource,
    private val preferences: AppPreferences,
)
