/*
 * Shows a list of selectable form options as a single-choice list, highlighting the row whose
 * value matches preselectItemValue. Each click stores the tapped value in preselectItemValue,
 * redraws the old and new rows, and reports the choice through ItemSelectionCallback. The
 * highlight comes only from comparing each row's value with preselectItemValue, so rebinding a row
 * is enough to update it.
 */
package com.bralatro.timesprimeandroid.creditCard.adapters

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CreditSelecterItemBinding
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import logging.Logger

class CreditDataSelectionAdapter(
    private val itemList: ArrayList<FetchCardsResponse.FormDetails.FormSelecterItem>,
    private val callback: ItemSelectionCallback?=null, private var preselectItemValue : String?=null) :
    RecyclerView.Adapter<CreditDataSelectionAdapter.ItemViewHolder>() {


    /**
     * Index of the row last highlighted or clicked, used to redraw the previous choice; it stays
     * -1 until a row matches or is clicked.
     */
    private var selectedPosition: Int = -1

    interface ItemSelectionCallback {
        fun itemSelected(
            selectorItem: FetchCardsResponse.FormDetails.FormSelecterItem,
            position: Int
        )

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Logger.d("CreditDataSelectionAdapter", "onBindViewHolder() called , position : ${position}")

        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        Logger.d("CreditDataSelectionAdapter", "onCreateViewHolder() called , viewType : ${viewType}")
        val binding =
            CreditSelecterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: CreditSelecterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Selected rows get white text; other rows get the theme's tp_text_color_1, read from the
         * resolved attribute's data with references followed.
         */
        private fun setTextColorAndBg(isSelected: Boolean) {
            if (isSelected) {
                binding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorWhite
                    )
                )
            } else {
                val typedValue = TypedValue()
                val theme: Resources.Theme = binding.root.context.theme
                theme.resolveAttribute(R.attr.tp_text_color_1, typedValue, true)
                @ColorInt val color = typedValue.data
                binding.tvTitle.setTextColor(color)
            }
            binding.tvTitle.background = ContextCompat.getDrawable(
                binding.root.context,
                if (isSelected) R.drawable.credit_item_selected else R.drawable.credit_item_unselected
            )
        }


        fun onBind(position: Int) {

            if (position < itemList.size) {
                val item = itemList[position]
                // A null label leaves whatever text the recycled view already shows.
                item.label?.let { binding.tvTitle.setText(it) }

                // The match ignores case, so every item whose value equals the stored value that
                // way is highlighted; a null or empty stored value highlights nothing.
                if (!TextUtils.isEmpty(preselectItemValue)  && item.value.equals(preselectItemValue, ignoreCase = true)) {
                    selectedPosition = position
                    setTextColorAndBg(true)
                } else {
                    setTextColorAndBg(false)
                }

                // Example: values A, B, C with B stored: click C, store C, redraw rows 1 and 2,
                // and row 1 now fails the match while row 2 passes it.
                binding.tvTitle.setOnClickListener { view ->
                   preselectItemValue = item.value
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    notifyItemChanged(position)
                    callback?.itemSelected(item,position)
                }

            }
        }
    }
}
