/*
 * A fragment that inflates the search bar, sends text changes to a MultiTextWatcher and filters
 * its items by a query. Its MainScope is cancelled in onDestroy, which ends any coroutines
 * launched on it.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** A screen that searches its items as the user types; a query applies once typing pauses. */
class SearchHost : Fragment(), CoroutineScope by MainScope() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: Binding
    var currentQuery = ""
    var items: List<String> = emptyList()
    /** The items that hold the query last applied. */
    var results: List<String> = emptyList()

    /** The views of the search_bar layout. */
    class Binding(val root: View) {
        val searchBar = SearchBar(root)
    }

    class SearchBar(root: View) {
        val edtSearch: EditText = root.findViewById(R.id.edt_search)
        val ivSearchClear: View = root.findViewById(R.id.iv_search_clear)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.search_bar, container, false))
        binding.searchBar.edtSearch.addTextChangedListener(MultiTextWatcher(this, 0))
        // Setting the text to null empties the field, and that change also reaches the watcher.
        binding.searchBar.ivSearchClear.setOnClickListener { binding.searchBar.edtSearch.text = null }
        return binding.root
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun applyQuery(host: SearchHost, query: String) {
            // A case-insensitive substring match: items ["Report.pdf", "notes"] with "REP" give
            // ["Report.pdf"], and an empty query keeps every item.
            host.results = host.items.filter { it.contains(query, ignoreCase = true) }
        }
    }
}
