/*
 * The picker keeps its choice in the shared tools' images list and mirrors it in two adapters. The
 * grid's ImageChooserAdapter is seeded from that list. Each selection it reports replaces the
 * list's contents and is submitted to the chosen strip, and a strip tap unselects the image in the
 * grid. The grid's images are loaded on Dispatchers.IO for the shared album's id, or with a null
 * id when no album is set.
 */
package imagepicker

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import imagelist.SelectedImagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdftools.sharedTools
import ui.BaseFragment

/**
 * The image picker: the images of the album chosen (all at first; Albums chooses one), numbered
 * in the order they are tapped, and the chosen ones in a strip below, where X takes one out.
 * Next goes on to the selected images.
 */
open class PickImageFragment : BaseFragment(R.layout.fragment_tool) {
    override val backKind: Int? = 24
    /**
     * Set in onViewCreated; touching it before the view exists throws.
     */
    lateinit var imageAdapter: ImageChooserAdapter
    val chosenAdapter = ChosenImageAdapter(AdapterConfig(), ImageDiffCallback())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedTools(this)
        toolbar.tvTitle.text = shared.album?.name ?: getString(R.string.picker_all_images)
        barIcon(R.drawable.ic_albums, R.string.picker_albums) { open(AlbumFragment()) }
        barText(R.string.tool_next) { next() }
        imageAdapter = ImageChooserAdapter(AdapterConfig(), requireContext()).apply {
            // Seeding keeps images chosen earlier selected when the picker is shown again.
            selectedImages.addAll(shared.images)
            // Cells are an integer share of the screen width: 1080 px over 3 columns gives 360 px.
            imageSize = resources.displayMetrics.widthPixels / COLUMNS
            // The shared list is cleared and refilled in place, so it matches the reported
            // selection in its order.
            selectionListener = {
                shared.images.clear()
                shared.images.addAll(it)
                chosenAdapter.submitList(it)
            }
            itemClickListener = { preview(it as Image) }
        }
        chosenAdapter.listener = { imageAdapter.unselect(it as Image) }
        chosenAdapter.submitList(shared.images.toList())
        showList(imageAdapter, GridLayoutManager(context, COLUMNS))
        showList(chosenAdapter, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), R.id.rv_strip)
        // The load is tied to the view's lifecycle and is cancelled if the view is destroyed
        // before it finishes.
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
        // Next does nothing while no image is chosen.
        if (sharedTools(this).images.isNotEmpty()) open(SelectedImagesFragment())
    }

    companion object {
        const val COLUMNS = 3
    }
}
