/*
 * View bindings for the picker's rows. Each holds its layout's views and returns the row root from
 * getRoot, as ViewBinding requires. Only ItemChosenImageBinding inflates its own layout; the other
 * two are constructed from views already found.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.res.R
import com.elnetra.featuremain.customviews.RectangleCardView
import com.google.android.material.imageview.ShapeableImageView

/** Binding of item_choose_album: an album row. */
class ItemChooseAlbumBinding(
    val rootView: RelativeLayout,
    val ivAlbum: ShapeableImageView,
    val layoutSelected: FrameLayout,
    val tvCount: AppCompatTextView,
    val tvName: AppCompatTextView,
) : ViewBinding {
    override fun getRoot() = rootView
}

/** Binding of item_chosen_image: a chosen image with its remove button. */
class ItemChosenImageBinding(val rootView: FrameLayout, val ivImage: ShapeableImageView, val ivRemove: AppCompatImageView) :
    ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(parent: ViewGroup): ItemChosenImageBinding {
            // attachToRoot is false so the RecyclerView adds the row itself. The parent is still
            // given so the XML layout params apply. The cast needs the layout's root element to be
            // a FrameLayout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chosen_image, parent, false) as FrameLayout
            return ItemChosenImageBinding(view, view.findViewById(R.id.iv_image), view.findViewById(R.id.iv_remove))
        }
    }
}

/** Binding of item_image: an image of the grid with its zoom button and number badge. */
class ItemImageBinding(
    val rootView: RectangleCardView,
    val ivImage: AppCompatImageView,
    val ivZoom: AppCompatImageView,
    val cardView: RectangleCardView,
    val tvSelect: AppCompatTextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
