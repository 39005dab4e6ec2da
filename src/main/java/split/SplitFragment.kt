/*
 * Lets the user pick a PDF and see one row per page for splitting. The fragment collects the
 * shared tool files, takes the last one, counts its pages off the main thread and feeds SplitItems
 * to the adapter; a row's remove icon goes through ActionDispatcher kind 10, and onItemsChanged
 * pushes whatever list comes back into the adapter.
 */
package split

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filterlist.ActionDispatcher
import com.artifex.mupdfdemo.MuPDFCore
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import config.AdapterConfig
import databinding.ItemToolRowBinding
import extensions.showIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfselection.PdfSelectionFragment
import pdftools.EqualityDiffCallback
import pdftools.sharedTools
import pdftools.takeFileArgument
import pdftools.withFile
import splitmodel.SplitItem
import ui.BaseFragment
import viewext.setSingleClickListener

/** The pages to split out, each with its X, which hands [onItemsChanged] the list without it (kind 10). */
class SplitItemAdapter : BaseBindingAdapter<SplitItem, ItemToolRowBinding>(AdapterConfig(false), EqualityDiffCallback()) {
    var onItemsChanged: ((List<SplitItem>) -> Unit)? = null

    override fun bind(binding: ItemToolRowBinding, item: SplitItem, holder: BindingViewHolder) {
        // The page number fills the split_page string; the remove label reuses that text, so
        // screen readers name the page.
        binding.tvName.text = binding.root.context.getString(R.string.split_page, item.page)
        binding.ivAction.setImageResource(R.drawable.ic_remove)
        binding.ivAction.contentDescription = binding.root.context.getString(R.string.all_remove) + " " + binding.tvName.text
        binding.ivAction.setSingleClickListener(ActionDispatcher(10, this, item))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) = ItemToolRowBinding.inflate(parent)
}

/** The split tool: the PDF chosen (Add) and its pages, each to become a file; a page's X leaves it out. */
class SplitFragment : BaseFragment(R.layout.fragment_tool) {
    override val backKind: Int = 9
    val adapter = SplitItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a restore the file is not taken again.
        if (savedInstanceState == null) takeFileArgument(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.tvTitle.setText(R.string.tool_split)
        // The add icon swaps in the PDF picker on the back stack, so back returns here.
        barIcon(R.drawable.ic_add, R.string.tool_add) { open(PdfSelectionFragment()) }
        showList(adapter, LinearLayoutManager(context))
        // Removals replace only the shown list; the next files emission rebuilds every page.
        adapter.onItemsChanged = { adapter.submitList(it) }
        val message = view.findViewById<TextView>(R.id.tv_message)
        message.showIf(true)
        viewLifecycleOwner.lifecycleScope.launch {
            sharedTools(this@SplitFragment).files.collect { files ->
                // The tool splits one PDF: the one chosen last.
                val file = files.lastOrNull()
                message.text = file?.name ?: getString(R.string.split_empty)
                // The page count runs on the IO dispatcher, any failure counts as 0 pages, and the
                // core is destroyed once counted.
                val pages = file?.let { withContext(Dispatchers.IO) { runCatching { MuPDFCore(it.path).run { countPages().also { onDestroy() } } }.getOrDefault(0) } } ?: 0
                // Example: 3 pages give items 1, 2 and 3; 0 pages give an empty list, since 1..0
                // is empty.
                adapter.submitList((1..pages).map { SplitItem(it) })
            }
        }
    }

    companion object {
        fun newInstance(file: PdfFile?) = SplitFragment().withFile(file)
    }
}
