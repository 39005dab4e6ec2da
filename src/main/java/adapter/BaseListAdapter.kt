package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import config.AdapterConfig

class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/** A list adapter whose rows are view bindings: the subclass makes and fills them. */
abstract class BaseListAdapter<T>(config: AdapterConfig, diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindingViewHolder>(diffCallback) {

    init {
        setHasStableIds(config.hasStableIds)
    }

    abstract fun bind(binding: ViewBinding, item: T, holder: BindingViewHolder)

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) = bind(holder.binding, getItem(position), holder)
}
