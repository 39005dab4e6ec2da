/*
 * Binds Album items into selectable list rows: each row shows the cover or a placeholder, the name
 * and the count, and is highlighted when its position equals selectedPosition. Row views come from
 * createBinding, which inflates the layout and resolves every child view or throws; bind then
 * fills them and attaches a click action carrying the holder and item.
 */
package app.picker

import app.actions.ItemAction
import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import config.AdapterConfig
import app.databinding.ItemChooseAlbumBinding
import app.listeners.ItemClickListener
import app.res.R
import app.transition.TransitionFactory
import app.viewbinding.ViewFinder
import extensions.ViewExtensions
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.r
import com.google.android.material.imageview.ShapeableImageView
import com.elnetra.featuremain.model.Album

class AlbumChooserAdapter(
    config: AdapterConfig, callback2: r.c_2<Album>
) : BaseBindingAdapter<Album, ItemChooseAlbumBinding>(config, callback2) {
    var listener: ItemClickListener? = null
    /**
     * Defaults to 0, so the first row starts highlighted; changing it updates rows only when they
     * are rebound.
     */
    var selectedPosition = 0

    override fun bind(
        binding: ItemChooseAlbumBinding, item: Album, holder: BindingViewHolder
    ) {
        // Compared with the position at bind time; e.g. selectedPosition 2 highlights only the
        // third row.
        val isSelected = selectedPosition == holder.bindingAdapterPosition

        // Albums without a cover skip the image load and show the placeholder, in place of the
        // cover a recycled row may still hold.
        if (item.coverPath != null) {
            // The 64dp resource is converted to pixels for the screen density and passed as both
            // size arguments.
            val size = binding.rootView.resources.getDimensionPixelSize(R.dimen._64dp)
            com.bumptech.glide.d_2.d(binding.rootView.context).b(Drawable::class.java)
                .X(item.coverPath).Y(TransitionFactory.create())
                .c().v(size, size)
                .k(R.drawable.ic_photo_placeholder).R(binding.ivAlbum)
        } else {
            com.bumptech.glide.Glide.with(binding.rootView.context).clear(binding.ivAlbum)
            binding.ivAlbum.setImageResource(R.drawable.ic_photo_placeholder)
        }

        with(binding) {
            // Selected state is written as true or false on every bind, so a recycled row drops an
            // old highlight.
            ivAlbum.isSelected = isSelected
            ViewExtensions.setVisible(layoutSelected, isSelected)
            tvName.text = item.name
            tvName.isSelected = isSelected
            tvCount.text = item.count.toString()
            tvCount.isSelected = isSelected
        }

        ViewExtensions.setSafeOnClickListener(binding.rootView, ItemAction(this, holder, item, 2))
    }

    /**
     * Ids follow positions, so an album's id changes when it moves in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun createBinding(
        parent: ViewGroup, type: Int
    ): ItemChooseAlbumBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_album, parent, false)
        // id always names the view being looked up, so the exception reports the first one
        // missing.
        var id = R.id.iv_album
        val ivAlbum = ViewFinder.findChildViewById(id, view) as ShapeableImageView?
        if (ivAlbum != null) {
            id = R.id.layout_selected
            val layoutSelected = ViewFinder.findChildViewById(id, view) as FrameLayout?
            if (layoutSelected != null) {
                id = R.id.tv_count
                val tvCount = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (tvCount != null) {
                    id = R.id.tv_name
                    val tvName = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                    if (tvName != null) {
                        return ItemChooseAlbumBinding(view as RelativeLayout, ivAlbum, layoutSelected, tvCount, tvName)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
