/*
 * Binds the options of one CreditCardFilterType to checkbox rows and writes each checkbox state
 * back into that option's isSelected. Every check or uncheck tells FilterOptionCallback which
 * filter type changed, identified by positionFilterType. The options list is re-read from
 * filterType on every count and bind.
 */
package com.bralatro.timesprimeandroid.creditCard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.CreditCardFilterOptionItemBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardFilterType
import com.bralatro.timesprimeandroid.models.creditCard.FilterOption
import logging.Logger

class FilterOptionsAdapter(
    private val context: Context,
    private val filterType: CreditCardFilterType,
    private val positionFilterType: Int,
    private val callback: FilterOptionCallback
) : RecyclerView.Adapter<FilterOptionsAdapter.ItemViewHolder>() {


    interface FilterOptionCallback {
        fun filterOptionSelected(positionFilterType: Int)
        fun filterOptionUnSelected(positionFilterType: Int)

    }

    override fun getItemCount(): Int {
        Logger.d("FilterOptionsAdapter", "getItemCount  >> " + filterType.getOptionList().size + "  ")
        return filterType.getOptionList().size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Logger.d("FilterOptionsAdapter", "onBindViewHolder() position : " + position)
        holder.onBind(filterType.getOptionList()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        Logger.d("FilterOptionsAdapter", "onCreateViewHolder  viewType >> " + viewType + "  ")
        val binding = CreditCardFilterOptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ItemViewHolder(binding)
    }


    inner class ItemViewHolder(private val binding: CreditCardFilterOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onSelectionChange(filterOption: FilterOption) {
            // The listener's isChecked argument is ignored; the checkbox's current state is read
            // and copied into the model before the callback runs.
            filterOption.isSelected = binding.cbOption.isChecked
            if (filterOption.isSelected) {
                callback.filterOptionSelected(positionFilterType)
            } else {
                callback.filterOptionUnSelected(positionFilterType)
            }
        }

        private fun setListeners(filterOption: FilterOption) {
            binding.cbOption.setOnCheckedChangeListener { _, isChecked ->
                onSelectionChange(filterOption)

            }
            // Tapping anywhere on the row toggles the checkbox, which fires the checked-change
            // listener and so the same update path.
            itemView.setOnClickListener {
                binding.cbOption.toggle()
            }

        }

        fun onBind(
            filterOption: FilterOption
        ) {
            // The old listener is removed first so that restoring the saved state on a recycled
            // row does not fire a callback for the option that row showed before.
            binding.cbOption.setOnCheckedChangeListener(null)
            binding.tvTitle.text = filterOption.label
            binding.cbOption.isChecked = filterOption.isSelected
            setListeners(
                filterOption
            )
        }
    }

}
