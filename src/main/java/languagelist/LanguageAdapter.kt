/*
 * Binds language rows in a single list. Each item is cast to LanguageGroup for its name, and the
 * check icon shows only on the selected row. A tap runs ActionDispatcher kind 2 and then redraws
 * the tapped row.
 */
package languagelist

import adapter.BaseBindingAdapter
import adapter.BindingViewHolder
import android.view.ViewGroup
import app.filterlist.ActionDispatcher
import com.elnetra.featurefirst.language.LanguageGroup
import com.elnetra.featuremain.R
import config.AdapterConfig
import databinding.ItemToolRowBinding
import extensions.showIf
import languageitems.LanguageItem
import pdftools.EqualityDiffCallback

/** The languages, the chosen one marked; a tap chooses a language in place of the one before (kind 2). */
class LanguageAdapter : BaseBindingAdapter<LanguageItem, ItemToolRowBinding>(AdapterConfig(false), EqualityDiffCallback()) {
    /** Told when a language is chosen, so the list is no longer without a choice. */
    var emptyStateListener: (() -> Unit)? = null

    override fun bind(binding: ItemToolRowBinding, item: LanguageItem, holder: BindingViewHolder) {
        // Every item must be a LanguageGroup, or the cast throws ClassCastException.
        binding.tvName.text = (item as LanguageGroup).name
        binding.ivAction.setImageResource(R.drawable.ic_check)
        binding.ivAction.showIf(item.isSelected())
        binding.root.setOnClickListener {
            ActionDispatcher(2, this, item).invoke()
            // The dispatcher runs first, so the redraw shows the tapped row's new state; other
            // rows are not redrawn here.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) = ItemToolRowBinding.inflate(parent)
}
