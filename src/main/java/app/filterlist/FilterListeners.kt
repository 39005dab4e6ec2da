/*
 * Declares the callback types of the filter strip and the image grid, and how the strip's list is
 * diffed.
 */
package app.filterlist

import androidx.recyclerview.widget.DiffUtil
import com.elnetra.base.glide.glideuriloader.Image
import com.highsecure.gpufilter.model.FilterSample

/** Called with the position and the filter newly selected in the filter strip. */
typealias FilterSelectListener = (Int, FilterSample) -> Unit

/** Called with the selected filter tapped again, to adjust its strength. */
typealias FilterAdjustListener = (FilterSample) -> Unit

/** Called with the images selected in the image grid, in their order. */
typealias SelectionListener = (List<Image>) -> Unit

class FilterDiffCallback : DiffUtil.ItemCallback<FilterSample>() {
    /**
     * Samples of the same type count as one item, so their row is kept.
     */
    override fun areItemsTheSame(oldItem: FilterSample, newItem: FilterSample) = oldItem.type == newItem.type

    /**
     * Contents match only for the same instance, so a new object rebinds the row.
     */
    override fun areContentsTheSame(oldItem: FilterSample, newItem: FilterSample) = oldItem === newItem
}
