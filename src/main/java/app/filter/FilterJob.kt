/*
 * Debounces typing: after 200 ms it shows the matches only if its query is still the current one.
 */
package app.filter

import kotlinx.coroutines.delay

/** Lists the filter screen's results for the query once typing pauses, if it is still the current one. */
class FilterJob(private val query: String, private val fragment: FilterFragment) {

    suspend fun run() {
        delay(200)
        if (query != fragment.currentQuery) return
        fragment.resultAdapter.updateItems(fragment.viewModel.search(query))
    }
}
