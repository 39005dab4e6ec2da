/*
 * Keeps a context and a Lazy preferences holder while implementing SyncManager and SyncTracker.
 */
package app.sync

import android.content.Context
import app.data.sync.SyncTracker
import dagger.Lazy

class DefaultSyncManager(
    private val context: Context,
    private val preferences: Lazy<Any>,
) : SyncManager, SyncTracker
