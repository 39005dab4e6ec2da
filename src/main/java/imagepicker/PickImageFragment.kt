package imagepicker

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import album.AlbumFragment
import app.picker.ChosenImageAdapter
import app.picker.ImageChooserAdapter
import app.picker.ImageDiffCallback
import app.picker.MediaImages
import app.picker.unselect
import com.bumptech.glide.Glide
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featuremain.R
import config.AdapterConfig
import extensions.showIf
import imagelist.SelectedImagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdftools.sharedTools
import ui.BaseFragment
import viewext.setSingleClickListener

/**
 * The image picker: the images of the album chosen (all at first; Albums chooses one), numbered
 * in the order they are tapped, and the chosen ones in a strip below, where X takes one out.
 * Next goes on to the selected images.
 */
open class PickImageFragment : BaseFragment(R.layout.fragment_tool) {
    override val backKind: Int? = 24
    lateinit var imageAdapter: ImageChooserAdapter
    val chosenAdapter = ChosenImageAdapter(AdapterConfig(), ImageDiffCallback())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedTools(this)
        toolbar.tvTitle.text = shared.album?.name ?: getString(R.string.picker_all_images)
        toolbar.ivRight.setImageResource(R.drawable.ic_albums)
        toolbar.ivRight.showIf(true)
        toolbar.ivRight.setSingleClickListener { open(AlbumFragment()) }
        toolbar.tvRight.setText(R.string.tool_next)
        toolbar.tvRight.showIf(true)
        toolbar.tvRight.setSingleClickListener { next() }
        imageAdapter = ImageChooserAdapter(AdapterConfig(), requireContext()).apply {
            selectedImages.addAll(shared.images)
            imageSize = resources.displayMetrics.widthPixels / COLUMNS
            selectionListener = {
                shared.images.clear()
                shared.images.addAll(it)
                chosenAdapter.submitList(it)
            }
            itemClickListener = { preview(it as Image) }
        }
        chosenAdapter.listener = { imageAdapter.unselect(it as Image) }
        chosenAdapter.submitList(shared.images.toList())
        view.findViewById<RecyclerView>(R.id.rv_items).let {
            it.layoutManager = GridLayoutManager(context, COLUMNS)
            it.adapter = imageAdapter
        }
        view.findViewById<RecyclerView>(R.id.rv_strip).let {
            it.showIf(true)
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = chosenAdapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            imageAdapter.submitList(withContext(Dispatchers.IO) { MediaImages.images(requireContext(), shared.album?.id) })
        }
    }

    /** The image, whole, over the screen. */
    private fun preview(image: Image) {
        val view = ImageView(requireContext())
        Glide.with(this).load(image.source ?: image.uri).into(view)
        Dialog(requireContext()).apply { setContentView(view) }.show()
    }

    open fun next() {
        if (sharedTools(this).images.isNotEmpty()) open(SelectedImagesFragment())
    }

    companion object {
        const val COLUMNS = 3
    }
}
