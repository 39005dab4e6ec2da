package app.handlers

import android.view.View
import app.databinding.ItemImageBinding
import app.picker.ImageChooserAdapter
import app.picker.renumber
import com.elnetra.base.glide.glideuriloader.Image

/**
 * A tap on an image of the grid (kind 4): selects it as the next number, or unselects it, and the
 * images selected after it move up one number; the adapter's selection listener gets the
 * selection.
 */
class ClickHandler(
    val item: Image,
    val adapter: ImageChooserAdapter,
    val binding: ItemImageBinding,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val selected = adapter.selectedImages
        val index = selected.indexOf(item)
        if (index == -1) {
            selected.add(item)
            ImageChooserAdapter.bindSelection(binding, selected.size - 1)
        } else {
            selected.removeAt(index)
            ImageChooserAdapter.bindSelection(binding, -1)
            adapter.renumber(selected.subList(index, selected.size))
        }
        adapter.selectionListener?.invoke(selected.toList())
    }
}
