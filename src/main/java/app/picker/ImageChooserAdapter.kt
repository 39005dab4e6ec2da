/*
 * Binds Image items into grid cells with a thumbnail, a zoom button and a numbered selection
 * badge. The badge number is the image's place in selectedImages plus one, computed by
 * bindSelection both in a full bind and in the payload path of onBindViewHolder, which redraws
 * only the badge when a selection change is signalled. One CircularProgressDrawable, started in
 * init, is shared by every cell's image request.
 */
package app.picker

import app.actions.ItemAction
import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import config.AdapterConfig
import app.databinding.ItemImageBinding
import app.filterlist.SelectionListener
import app.handlers.ClickHandler
import app.listeners.ItemClickListener
import app.listeners.ItemLongClickListener
import app.res.R
import app.transition.TransitionFactory
import app.viewbinding.ViewFinder
import extensions.ViewExtensions
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featuremain.customviews.RectangleCardView

class ImageChooserAdapter(
    config: AdapterConfig,
    val context: Context
) : BaseBindingAdapter<Image, ItemImageBinding>(
    config, ImageDiffCallback()
) {

    var selectionListener: SelectionListener? = null
    var itemClickListener: ItemClickListener? = null
    var itemLongClickListener: ItemLongClickListener? = null
    /**
     * Must be set to the cell width before rows bind; the height is derived from it, e.g. 300
     * gives (300 * 1.154f).toInt() = 346.
     */
    var imageSize = -1
    /**
     * The order of this list is the selection order; lookups use indexOf, so Image equality
     * decides a match.
     */
    val selectedImages = ArrayList<Image>()
    val progressDrawable = CircularProgressDrawable(context)

    init {
        with(progressDrawable) {
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen._3dp).toFloat()
            centerRadius = context.resources.getDimensionPixelSize(R.dimen._12dp).toFloat()
            setColorSchemeColors(context.getColor(R.color.neutral_light_tertiary))
            start()
        }
    }

    override fun bind(
        binding: ItemImageBinding, item: Image, holder: BindingViewHolder
    ) {
        // config view
        val index = selectedImages.indexOf(item)
        bindSelection(binding, index)
        // Same model choice as ChosenImageAdapter: the Image itself when it has a source, else its
        // uri.
        val model = if (item.source != null) item else item.uri
        // height is 1.154 times the width
        com.bumptech.glide.d_2.d(binding.rootView.context).b(Drawable::class.java).X(model).Y(TransitionFactory.create())
            .c().e0(imageSize, (imageSize * 1.154f).toInt()).k(R.drawable.ic_photo_placeholder)
            .f0(progressDrawable).R(binding.ivImage)
        // bind event
        with(binding) {
            // Zoom goes through the safe click helper while the image tap uses a plain listener;
            // both receive the item, the adapter and the binding.
            ViewExtensions.setSafeOnClickListener(ivZoom, ItemAction(item, this@ImageChooserAdapter, binding, 1))
            ivImage.setOnClickListener(ClickHandler(item, this@ImageChooserAdapter, binding, 4))
        }
    }

    override fun getItemId(position: Int): Long {
        return (currentList[position] as Image).uri.hashCode().toLong()
    }

    override fun createBinding(
        parent: ViewGroup, type: Int
    ): ItemImageBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        var id = R.id.iv_image
        val ivImage = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
        if (ivImage != null) {
            id = R.id.iv_zoom
            val ivZoom = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (ivZoom != null) {
                // The root view is the card, so it is passed both as root and as cardView.
                val cardView = view as RectangleCardView
                id = R.id.tv_select
                val tvSelect = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (tvSelect != null) {
                    return ItemImageBinding(cardView, ivImage, ivZoom, cardView, tvSelect)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads getOrNull(0) is null and the row is fully bound; only a first payload
        // equal to this string skips reloading the image.
        if (payloads.getOrNull(0) == "PAYLOAD_SELECT_STATE_CHANGED") {
            bindSelection(holder.binding as ItemImageBinding, selectedImages.indexOf(currentList[position]))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        /**
         * position is an index into selectedImages, not an adapter position: -1 clears the badge,
         * and index 0 shows "1".
         */
        fun bindSelection(binding: ItemImageBinding, position: Int) {
            with(binding) {
                cardView.isSelected = position != -1
                tvSelect.isSelected = position != -1
                tvSelect.text = if (position == -1) "" else (position + 1).toString()
            }
        }
    }
}
