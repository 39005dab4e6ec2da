package app.picker

import androidx.recyclerview.widget.r
import com.elnetra.base.glide.glideuriloader.Image

class ImageDiffCallback : r.c_2<Image>() {
    override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.uri == newItem.uri

    override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem.source === newItem.source
}

/** Rebinds the number badges of those of [images] that the grid shows. */
fun ImageChooserAdapter.renumber(images: List<Image>) {
    for (image in images) {
        val position = currentList.indexOf(image)
        if (position >= 0) notifyItemChanged(position, "PAYLOAD_SELECT_STATE_CHANGED")
    }
}

/** Takes [image] out of the selection (as a second tap on it does); the images after it move up one number. */
fun ImageChooserAdapter.unselect(image: Image) {
    val index = selectedImages.indexOf(image)
    if (index == -1) return
    selectedImages.removeAt(index)
    renumber(listOf(image) + selectedImages.subList(index, selectedImages.size))
    selectionListener?.invoke(selectedImages.toList())
}
