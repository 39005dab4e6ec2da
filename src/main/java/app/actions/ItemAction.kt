/*
 * Handles picker taps, chosen by kind. Kind 1 passes the image to the image adapter's click
 * listener if one is set. Any other kind moves the album adapter's selection to the tapped row and
 * then tells the adapter's listener.
 */
package app.actions

import adapter.BindingViewHolder
import app.picker.AlbumChooserAdapter
import app.picker.ImageChooserAdapter
import com.elnetra.featuremain.model.Album

/**
 * The picker's row taps, by [kind]: 1, an image's zoom button (first: the image, second: its
 * ImageChooserAdapter); 2, an album row (first: its AlbumChooserAdapter, second: the row's
 * holder, third: the album).
 */
class ItemAction(val first: Any, val second: Any, val third: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            (second as ImageChooserAdapter).itemClickListener?.invoke(first)
        } else {
            val adapter = first as AlbumChooserAdapter
            val oldPosition = adapter.selectedPosition
            adapter.selectedPosition = (second as BindingViewHolder).bindingAdapterPosition
            // Both rows are notified so the old highlight clears and the new one appears. Tapping
            // the same row twice just redraws it twice.
            adapter.notifyItemChanged(oldPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.listener?.invoke(third as Album)
        }
    }
}
