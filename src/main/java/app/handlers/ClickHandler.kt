/*
 * Toggles one grid image in the adapter's ordered selection.
 */
package app.handlers

import android.view.View
import app.databinding.ItemImageBinding
import app.picker.ImageChooserAdapter
import app.picker.unselect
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
        if (item in selected) return adapter.unselect(item)
        selected.add(item)
        // The new image's number is its zero-based place: a third selection is bound with 2.
        ImageChooserAdapter.bindSelection(binding, selected.size - 1)
        // The listener gets a copy, so later taps do not change what it was given.
        adapter.selectionListener?.invoke(selected.toList())
    }
}
