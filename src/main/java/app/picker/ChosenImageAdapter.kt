/*
 * Shows the chosen images as thumbnails, each with a remove button whose click dispatches an
 * action carrying that image; tapping the thumbnail itself has no handler here. createBinding
 * resolves both child views or throws, and item ids come from the image uri's hash.
 */
package app.picker

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import config.AdapterConfig
import app.databinding.ItemChosenImageBinding
import app.filterlist.ActionDispatcher
import app.listeners.ItemClickListener
import app.res.R
import app.transition.TransitionFactory
import app.viewbinding.ViewFinder
import extensions.ViewExtensions
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.r
import com.google.android.material.imageview.ShapeableImageView
import com.elnetra.base.glide.glideuriloader.Image

class ChosenImageAdapter(
    config: AdapterConfig,
    callback: r.c_2<Image>
) : BaseBindingAdapter<Image, ItemChosenImageBinding>(
    config, callback
) {
    var listener: ItemClickListener? = null

    override fun bind(
        binding: ItemChosenImageBinding, item: Image, holder: BindingViewHolder
    ) {
        // An Image with a non-null source is loaded as itself; otherwise only its uri is passed to
        // the loader.
        val model = if (item.source != null) item else item.uri
        // The two size arguments are 54dp and 64dp, in that order, converted to pixels.
        com.bumptech.glide.d_2.d(binding.rootView.context).b(Drawable::class.java).X(model)
            .Y(TransitionFactory.create()).c()
            .e0(
                binding.rootView.resources.getDimensionPixelSize(R.dimen._54dp),
                binding.rootView.resources.getDimensionPixelSize(R.dimen._64dp)
            ).k(R.drawable.ic_photo_placeholder).R(binding.ivImage)

        ViewExtensions.setSafeOnClickListener(binding.ivRemove, ActionDispatcher(13, this, item))
    }

    override fun getItemId(position: Int): Long {
        // Images with equal uris get equal ids, so the id stays with the image when the list
        // reorders.
        return (currentList[position] as Image).uri.hashCode().toLong()
    }

    override fun createBinding(
        parent: ViewGroup, type: Int
    ): ItemChosenImageBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chosen_image, parent, false)
        // id tracks the current lookup so the error names the first missing view.
        var id = R.id.iv_image
        val ivImage = ViewFinder.findChildViewById(id, view) as ShapeableImageView?
        if (ivImage != null) {
            id = R.id.iv_remove
            val ivRemove = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (ivRemove != null) {
                return ItemChosenImageBinding(view as FrameLayout, ivImage, ivRemove)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
