/*
 * Compares picker images for the list differ, and removes an image from the adapter's ordered
 * selection, rebinding the badges whose numbers shift.
 */
package app.picker

import androidx.recyclerview.widget.r
import com.elnetra.base.glide.glideuriloader.Image

class ImageDiffCallback : r.c_2<Image>() {
    /**
     * Same contents means the identical source object; an equal but separate source counts as
     * changed.
     */
    override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.uri == newItem.uri

    override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem.source === newItem.source
}

/** Takes [image] out of the selection (as a second tap on it does); the images after it move up one number. */
fun ImageChooserAdapter.unselect(image: Image) {
    // Selection [A, B, C] minus B leaves [A, C] and rebinds B and C.
    val index = selectedImages.indexOf(image)
    if (index == -1) return
    selectedImages.removeAt(index)
    // The badges of the image and of those after it are bound again.
    for (changed in listOf(image) + selectedImages.subList(index, selectedImages.size)) {
        val position = currentList.indexOf(changed)
        if (position >= 0) notifyItemChanged(position, "PAYLOAD_SELECT_STATE_CHANGED")
    }
    selectionListener?.invoke(selectedImages.toList())
}
