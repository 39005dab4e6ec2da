/*
 * The merge tool's screen and its row adapter. The shared tools' files flow is the list's only
 * source. A row's button writes a new list without that file, and the collector resubmits it and
 * shows the empty message when nothing is left. The file passed to newInstance is taken only on
 * first creation, so a recreated fragment does not take it twice.
 */
package merge

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filterlist.ActionDispatcher
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import config.AdapterConfig
import databinding.ItemToolRowBinding
import extensions.showIf
import home.FileCallback
import kotlinx.coroutines.launch
import pdfselection.PdfSelectionFragment
import pdftools.EqualityDiffCallback
import pdftools.sharedTools
import pdftools.takeFileArgument
import pdftools.withFile
import ui.BaseFragment
import viewext.setSingleClickListener

/** PDF rows, each with its action button ([icon], named [action]), which hands the file to [listener] (kind 20). */
class MergeFileAdapter(@DrawableRes private val icon: Int, @StringRes private val action: Int) :
    BaseBindingAdapter<PdfFile, ItemToolRowBinding>(AdapterConfig(false), EqualityDiffCallback()) {
    /**
     * Filled by MergeFragment and given the file of the tapped row.
     */
    var listener: FileCallback? = null

    override fun bind(binding: ItemToolRowBinding, item: PdfFile, holder: BindingViewHolder) {
        binding.tvName.text = item.name
        binding.ivAction.setImageResource(icon)
        // The description joins the action and the file name, for example "Remove report.pdf" if
        // the action string reads Remove.
        binding.ivAction.contentDescription = binding.root.context.getString(action) + " " + item.name
        binding.ivAction.setSingleClickListener(ActionDispatcher(20, this, item))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) = ItemToolRowBinding.inflate(parent)
}

/** The merge tool: the PDFs to merge, in order; Add chooses one more, a row's X takes it out. */
class MergeFragment : BaseFragment(R.layout.fragment_tool) {
    override val backKind: Int = 19
    val adapter = MergeFileAdapter(R.drawable.ic_remove, R.string.all_remove)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) takeFileArgument(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedTools(this)
        toolbar.tvTitle.setText(R.string.tool_merge)
        barIcon(R.drawable.ic_add, R.string.tool_add) { open(PdfSelectionFragment()) }
        showList(adapter, LinearLayoutManager(context))
        // minus drops only the first equal element: a list holding the same file twice keeps one
        // copy.
        adapter.listener = { file -> shared.setFiles(shared.files.value - file) }
        val message = view.findViewById<TextView>(R.id.tv_message)
        message.setText(R.string.merge_empty)
        // collect keeps running until the view's lifecycle scope is cancelled, so the list follows
        // every new value.
        viewLifecycleOwner.lifecycleScope.launch {
            shared.files.collect {
                adapter.submitList(it)
                message.showIf(it.isEmpty())
            }
        }
    }

    companion object {
        fun newInstance(file: PdfFile?) = MergeFragment().withFile(file)
    }
}
