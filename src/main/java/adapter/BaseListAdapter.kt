/*
 * Holds a shared holder type and a base for lists whose rows may use different binding classes.
 * Because B is fixed to ViewBinding, the cast in onBindViewHolder always holds.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import config.AdapterConfig

class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/** A list adapter whose rows are view bindings of any type: the subclass makes and fills them. */
abstract class BaseListAdapter<T>(config: AdapterConfig, diffCallback: DiffUtil.ItemCallback<T>) :
    BaseBindingAdapter<T, ViewBinding>(config, diffCallback)
