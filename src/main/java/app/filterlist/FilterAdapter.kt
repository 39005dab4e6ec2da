/*
 * Shows filter previews in a RecyclerView, one row per FilterSample. Each row renders a thumbnail
 * through Glide from a FilterThumbnail model built from the sample and the custom or bundled
 * image. Selection is tracked by position in selectedPosition and changed by ActionDispatcher kind
 * 0. That handler sends the PAYLOAD_SELECTED_STATE payload, which onBindViewHolder handles by
 * redrawing only the selection state through bindSelection. The samples list mirrors each
 * submitted list so that the click handler can look items up by position.
 */
package app.filterlist

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import bindingutils.BindingViews
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.highsecure.gpufilter.model.FilterSample
import config.AdapterConfig
import databinding.ItemFilterBinding
import views.hide
import viewext.setSingleClickListener
import views.show
import featuremain.R
import filters.FilterAdjustments
import glide.GlideRequests
import glidemodel.FilterThumbnail

class FilterAdapter(config: AdapterConfig, context: Context) :
    BaseBindingAdapter<FilterSample, ItemFilterBinding>(config, FilterDiffCallback()) {

    var selectionListener: FilterSelectListener? = null
    var itemClickListener: FilterAdjustListener? = null
    var customBitmap: Bitmap? = null
    var customImagePath: String? = null
    /**
     * Starts at 1, so the second row is selected before any tap. Because selection is stored as a
     * position, inserting or removing rows does not carry it along with its item.
     */
    var selectedPosition: Int = 1

    val thumbPath: String = "thumb_filter.jpg"
    /**
     * Decoded once when the adapter is constructed, and the use block closes the asset stream. It
     * serves as the preview source whenever customBitmap is null.
     */
    val thumbBitmap: Bitmap =
        context.getAssets().open(thumbPath).use { BitmapFactory.decodeStream(it) }
    val samples: ArrayList<FilterSample> = ArrayList()

    /**
     * A null list throws at the !! check. The mirror is filled before the list is handed to the
     * base adapter.
     */
    override fun submitList(samples: List<FilterSample>?) {
        this.samples.clear()
        this.samples.addAll(samples!!)
        super.submitList(samples)
    }

    override fun bind(binding: ItemFilterBinding, item: FilterSample, holder: BindingViewHolder) {
        bindSelection(holder, binding, item)
        binding.textFilter.setText(item.name)

        val container = binding.filterContainer
        val requests = Glide.with(container.getContext()) as GlideRequests
        // Preview model: the custom image (or the bundled thumbnail) rendered with this filter
        val thumbnail = FilterThumbnail()
        // The custom image and its path take precedence, and the bundled thumbnail and its asset
        // name are used only when they are null.
        thumbnail.bitmap = customBitmap ?: thumbBitmap
        thumbnail.imagePath = customImagePath ?: thumbPath
        thumbnail.filterType = item.type
        thumbnail.filterData = item.filterData
        thumbnail.intensity = item.defaultIntensity

        requests.`as`(Drawable::class.java).load(thumbnail).into(binding.imageFilter)

        // The dispatcher captures the holder, not the position, so the row position is resolved at
        // click time.
        container.setSingleClickListener(
            ActionDispatcher(
                0,
                this,
                holder,
            )
        )
    }

    /**
     * id tracks the view currently being looked up, so the exception names the first missing
     * child. The root FrameLayout fills both the root and the container slots of the binding.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemFilterBinding {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false)
        var id = R.id.image_filter
        val imageFilter = BindingViews.findChildView<ShapeableImageView>(id, view)
        if (imageFilter != null) {
            id = R.id.iv_adjustable
            val ivAdjustable = BindingViews.findChildView<AppCompatImageView>(id, view)
            if (ivAdjustable != null) {
                val layout = view as FrameLayout
                id = R.id.text_filter
                val textFilter = BindingViews.findChildView<AppCompatTextView>(id, view)
                if (textFilter != null) {
                    id = R.id.view_selected
                    val viewSelected = BindingViews.findChildView<View>(id, view)
                    if (viewSelected != null) {
                        return ItemFilterBinding(layout, imageFilter, ivAdjustable, layout, textFilter, viewSelected)
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only the first payload is inspected. Any other payload, or none at all, leads to a full
     * rebind that reloads the thumbnail.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding as ItemFilterBinding
        if (payloads.getOrNull(
                0
            ) == "PAYLOAD_SELECTED_STATE"
        ) {
            val sample = getItem(position)
            bindSelection(holder, binding, sample)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun bindSelection(
        holder: BindingViewHolder,
        binding: ItemFilterBinding,
        sample: FilterSample,
    ) {
        // Rows that are not selected have their intensity reset to the default, so an adjustment
        // is lost once another filter is chosen. The adjust icon appears only on a selected row
        // whose type is adjustable.
        if (selectedPosition == holder.getBindingAdapterPosition()) {
            val type = sample.type
            if (FilterAdjustments.adjustableTypes.contains(type)) {
                binding.ivAdjustable.show()
            } else {
                binding.ivAdjustable.hide()
            }
            binding.viewSelected.show()
        } else {
            sample.intensity = sample.defaultIntensity
            binding.ivAdjustable.hide()
            binding.viewSelected.hide()
        }

        // The title's selected state follows the same position comparison, which lets its styling
        // track the highlighted row.
        binding.textFilter.setSelected(selectedPosition == holder.getBindingAdapterPosition())
    }
}
