package app.search

import kotlinx.coroutines.delay

// Waits briefly and applies the query only if it is still the host's current one.
class DelayedSearchJob(private val current: String, private val searchHost: SearchHost) {

    suspend fun run() {
        delay(200)
        // A newer keystroke within 200 ms makes this run stale.
        if (current != searchHost.currentQuery) return
        SearchHost.applyQuery(searchHost, current)
    }
}
