/*
 * Base ListAdapter whose holders each carry one view binding. onCreateViewHolder wraps whatever
 * createBinding builds. onBindViewHolder casts the holder's binding back to B and passes it to
 * bind, together with the item at that position and the holder.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import config.AdapterConfig

/** A list adapter whose rows are view bindings of type [B]: the subclass makes and fills them. */
abstract class BaseBindingAdapter<T, B : ViewBinding>(config: AdapterConfig, diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindingViewHolder>(diffCallback) {

    init {
        // Applied in the constructor because RecyclerView refuses this change once an observer is
        // registered on the adapter.
        setHasStableIds(config.hasStableIds)
    }

    abstract fun bind(binding: B, item: T, holder: BindingViewHolder)

    abstract fun createBinding(parent: ViewGroup, viewType: Int): B

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(createBinding(parent, viewType))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) = bind(holder.binding as B, getItem(position), holder)
}
