/*
 * Implements both dispatcher interfaces with no members, only holding a context, sync manager and
 * tracker.
 */
package app.dispatcher

import android.content.Context
import app.dispatch.AppDispatchers
import app.dispatch.Dispatcher
import app.sync.SyncManager
import app.tracking.Tracker

class DefaultDispatcher(
    private val context: Context,
    private val syncManager: SyncManager,
    private val tracker: Tracker,
) : Dispatcher, AppDispatchers
