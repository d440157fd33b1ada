/*
 * Shows the filter categories as a single-choice list, keeping the choice both in selectedPosition
 * and in each CreditCardFilterType's isTypeSelected flag. A click clears the old type's flag, sets
 * the new one, redraws both rows and notifies FilterTypeCallback. Binding draws the selected
 * background and text colour from the flag and shows a dot when the type has at least one chosen
 * option, as judged by isOptionSelected.
 */
package com.bralatro.timesprimeandroid.creditCard.adapters

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CreditCardFilterTypeItemBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardFilterType
import com.bralatro.timesprimeandroid.utils.gone
import com.bralatro.timesprimeandroid.utils.visible
import logging.Logger

class FilterTypesAdapter(
    val context: Context,
    private val filterTypeList: ArrayList<CreditCardFilterType>,
    private val callback: FilterTypeCallback
) : RecyclerView.Adapter<FilterTypesAdapter.ItemViewHolder>() {


    /**
     * -1 means no row is recorded as selected; onBind sets it again from any type whose flag is
     * already true.
     */
    private var selectedPosition: Int = -1

    interface FilterTypeCallback {
        fun onFilterTypeSelected(
            filterType: CreditCardFilterType,
            position: Int
        )
    }

    override fun getItemCount(): Int {
        Logger.d("FilterTypesAdapter", "getItemCount  >> " + filterTypeList.size + "  ")
        return filterTypeList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Logger.d("FilterTypesAdapter", "onBindViewHolder() position : " + position)
        holder.onBind(filterTypeList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        Logger.d("FilterTypesAdapter", "onCreateViewHolder  viewType >> " + viewType + "  ")
        val binding = CreditCardFilterTypeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ItemViewHolder(binding)
    }


    inner class ItemViewHolder(private val binding: CreditCardFilterTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setClickListener(
            filterType: CreditCardFilterType
        ) {
            itemView.setOnClickListener {
                // Example: row 0 selected, tap row 2: row 0's flag is cleared and redrawn, row 2's
                // flag is set and redrawn, and the callback gets position 2.
                val oldSelectedPos = selectedPosition
                Logger.d(
                    "FilterTypesAdapter", "setClickListener() oldSelectedPos : " + oldSelectedPos +
                            " newPosition : " + absoluteAdapterPosition
                )

                // Tapping the row already selected does nothing and does not call the callback
                // again.
                if (oldSelectedPos == absoluteAdapterPosition) return@setOnClickListener
                selectedPosition = absoluteAdapterPosition
                // The old position is only touched when it is valid, which skips the -1 initial
                // state.
                if (oldSelectedPos >= 0) {
                    filterTypeList[oldSelectedPos].isTypeSelected = false
                    notifyItemChanged(oldSelectedPos)
                }
                filterType.isTypeSelected = true
                notifyItemChanged(selectedPosition)
                callback.onFilterTypeSelected(filterType, selectedPosition)
            }
        }

        fun onBind(
            filterType: CreditCardFilterType
        ) {

            Logger.d(
                "FilterTypesAdapter", "onBind() filterType : " + filterType.text +
                        " isSelected : " + filterType.isTypeSelected +
                        " isOptionSelected() : " + filterType.isOptionSelected()
            )

            setClickListener(
                filterType
            )
            binding.tvTitle.text = filterType.text
            if (filterType.isTypeSelected) {
                binding.clContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.smart_cta_bg
                    )
                )

                binding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.tp_text_color_1_dark
                    )
                )
                // Syncs the tracked index from the model flag, so a type passed in already
                // selected is cleared on the first click elsewhere.
                selectedPosition = absoluteAdapterPosition
            } else {
                binding.clContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                // Unselected text uses the theme's tp_text_color_1 attribute, read from the
                // resolved TypedValue's data.
                val typedValue = TypedValue()
                val theme: Resources.Theme = binding.root.context.theme
                theme.resolveAttribute(R.attr.tp_text_color_1, typedValue, true)
                @ColorInt val color = typedValue.data
                binding.tvTitle.setTextColor(color)

            }

            if (filterType.isOptionSelected()) {
                binding.cvDot.visible()
            } else {
                binding.cvDot.gone()
            }
        }
    }
}
