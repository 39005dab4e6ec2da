/*
 * Shows a search field over a results list. Each change of the field's text goes to a
 * MultiTextWatcher given this fragment, and FilterJob later reads currentQuery and fills
 * resultAdapter from viewModel. The fragment is its own coroutine scope on the main thread, and
 * onDestroy cancels that scope so its work ends with the fragment. FilterResults keeps the
 * searchable names and the last matches, and ResultAdapter shows the matches as plain text rows.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.search.MultiTextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The filter screen: as the user types, the names that hold the text are listed in place of the
 * search history.
 */
class FilterFragment : Fragment(), CoroutineScope by MainScope() {
    lateinit var binding: Binding
    val resultAdapter = ResultAdapter()
    val viewModel = FilterResults()
    /**
     * Holds the latest query text; FilterJob compares its own query with this value to drop
     * outdated runs.
     */
    var currentQuery = ""

    /** The views of the search_list layout. */
    class Binding(val root: View) {
        val edtSearch: EditText = root.findViewById(R.id.edt_search)
        val ivClear: View = root.findViewById(R.id.iv_clear)
        val rvSearchResult: RecyclerView = root.findViewById(R.id.rv_search_result)
        val layoutHistory: View = root.findViewById(R.id.layout_history)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.search_list, container, false))
        binding.rvSearchResult.layoutManager = LinearLayoutManager(context)
        binding.rvSearchResult.adapter = resultAdapter
        binding.edtSearch.addTextChangedListener(MultiTextWatcher(this, 10))
        binding.ivClear.setOnClickListener { binding.edtSearch.text = null }
        return binding.root
    }

    override fun onDestroy() {
        // Cancels every coroutine launched in this scope before the fragment goes away.
        cancel()
        super.onDestroy()
    }
}

/** The names the filter screen searches, and the last results. */
class FilterResults : ViewModel() {
    var names: List<String> = emptyList()
    val results = ArrayList<String>()

    fun search(query: String): List<String> {
        clearResults()
        // Matching ignores case, so "REP" keeps "Report.pdf" and drops "notes"; an empty query
        // keeps every name.
        names.filterTo(results) { it.contains(query, ignoreCase = true) }
        // Returns a copy, so the next search clearing results does not change a list already
        // handed to the adapter.
        return results.toList()
    }

    fun clearResults() = results.clear()
}

/** The rows of the filter screen's results. */
class ResultAdapter : RecyclerView.Adapter<ResultAdapter.Holder>() {
    var items: List<String> = emptyList()
        private set

    fun updateItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Rows are plain TextViews, and these padding values are pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
