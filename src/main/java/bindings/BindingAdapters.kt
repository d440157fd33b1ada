/*
 * The adapter uses each item's layout id as its view type, so onCreateViewHolder receives the
 * layout to inflate directly. Rows that share a layout then share recycled holders.
 */
package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.ItemViewModel

/**
 * Fills a RecyclerView from ItemViewModels: each row inflates the item's layoutId and gets the item
 * as its itemViewModel variable.
 */
object BindingAdapters {

    // The variable id that DataBinderMapperImpl names "itemViewModel".
    private const val ITEM_VIEW_MODEL = 8

    @JvmStatic
    fun bindRecyclerAdapterToItemViewModels(recyclerView: RecyclerView, items: List<ItemViewModel>?) {
        // A null list shows as an empty one. Each call puts in a new adapter, so the list is fixed
        // until the binding runs again.
        recyclerView.adapter = ItemViewModelAdapter(items ?: listOf())
    }

    private class ItemViewModelAdapter(private val items: List<ItemViewModel>) :
        RecyclerView.Adapter<ItemViewModelAdapter.Holder>() {

        class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Returns layoutId, not viewType, because onCreateViewHolder inflates whatever id arrives
         * as the view type.
         */
        override fun getItemViewType(position: Int) = items[position].layoutId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // executePendingBindings applies the new item right away rather than on the next
            // frame, so a recycled row is drawn with its current item.
            holder.binding.setVariable(ITEM_VIEW_MODEL, items[position])
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = items.size
    }
}
