package imagelist

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import extensions.showIf
import imagetopdf.ImageToPdfFragment
import pdftools.sharedTools
import ui.BaseFragment
import viewext.setSingleClickListener

/** The chosen images, each with its filter once one is applied; a tap hands the image to [listener] (kind 15). */
class FilterListAdapter : BaseBindingAdapter<Image, ItemChosenImageBinding>(AdapterConfig(false), ImageDiffCallback()) {
    var listener: ItemClickListener? = null

    override fun bind(binding: ItemChosenImageBinding, item: Image, holder: BindingViewHolder) {
        binding.ivRemove.gone()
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
        toolbar.ivRight.setImageResource(R.drawable.ic_add)
        toolbar.ivRight.showIf(true)
        toolbar.ivRight.setSingleClickListener { open(ChooseImageFragment()) }
        toolbar.tvRight.setText(R.string.tool_next)
        toolbar.tvRight.showIf(true)
        toolbar.tvRight.setSingleClickListener { open(ImageToPdfFragment()) }
        adapter.listener = { open(FilterFragment.newInstance((it as Image).uri)) }
        view.findViewById<RecyclerView>(R.id.rv_items).let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = adapter
        }
        adapter.submitList(shared.images.toList())
    }
}
