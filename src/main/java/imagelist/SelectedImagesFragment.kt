/*
 * Shows the images chosen for a PDF in a four-column grid and routes taps on them.
 * FilterListAdapter binds each image and sends taps through ActionDispatcher kind 15. The fragment
 * fills the adapter's listener, builds the toolbar and submits a copy of the shared image list.
 * That copy is taken once, when the view is created, so the grid shows later changes to the shared
 * list only when the view is made again.
 */
package imagelist

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ItemChosenImageBinding
import app.filterlist.ActionDispatcher
import app.filterlist.FilterFragment
import app.listeners.ItemClickListener
import app.picker.ImageDiffCallback
import chooseimage.ChooseImageFragment
import com.bumptech.glide.Glide
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featuremain.R
import config.AdapterConfig
import extensions.gone
import imagetopdf.ImageToPdfFragment
import pdftools.sharedTools
import ui.BaseFragment
import viewext.setSingleClickListener

/** The chosen images, each with its filter once one is applied; a tap hands the image to [listener] (kind 15). */
class FilterListAdapter : BaseBindingAdapter<Image, ItemChosenImageBinding>(AdapterConfig(false), ImageDiffCallback()) {
    /**
     * Filled by SelectedImagesFragment, whose lambda casts what it receives to Image.
     */
    var listener: ItemClickListener? = null

    override fun bind(binding: ItemChosenImageBinding, item: Image, holder: BindingViewHolder) {
        // The remove button of the shared row layout is hidden in this list.
        binding.ivRemove.gone()
        // source is loaded when it is non-null, otherwise uri; a failed load shows the
        // placeholder.
        Glide.with(binding.ivImage).load(item.source ?: item.uri).error(R.drawable.ic_photo_placeholder).into(binding.ivImage)
        binding.rootView.setSingleClickListener(ActionDispatcher(15, this, item))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) = ItemChosenImageBinding.inflate(parent)
}

/** The images chosen for the PDF: a tap opens an image's filters, Add chooses more, Next goes on. */
class SelectedImagesFragment : BaseFragment(R.layout.fragment_tool) {
    override val backKind: Int = 16
    val adapter = FilterListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedTools(this)
        toolbar.tvTitle.setText(R.string.picker_selected)
        barIcon(R.drawable.ic_add, R.string.tool_add) { open(ChooseImageFragment()) }
        barText(R.string.tool_next) { open(ImageToPdfFragment()) }
        // The filter screen gets the image's uri even when a source is set.
        adapter.listener = { open(FilterFragment.newInstance((it as Image).uri)) }
        showList(adapter, GridLayoutManager(context, 4))
        adapter.submitList(shared.images.toList())
    }
}
