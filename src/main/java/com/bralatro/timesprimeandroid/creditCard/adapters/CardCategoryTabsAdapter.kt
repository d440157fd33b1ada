/*
 * Shows credit card categories as tabs of two kinds, picked per item by the category type's view
 * type id: normal tabs with a label and an optional icon, and a search tab that only reports
 * clicks. Selection state is kept in two places, each category's isSelected flag and
 * selectedTabPosition, and every path that changes one also updates the other. Tapping a normal
 * tab clears the previous selection, toggles the tapped tab and reports the result to the
 * CategorySelectionListener. Callers can move the selection from outside with
 * updateCategorySelection, which redraws both affected rows.
 */
package com.bralatro.timesprimeandroid.creditCard.adapters

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.CardCategoryTabItemBinding
import com.bralatro.timesprimeandroid.databinding.SearchTabItemBinding
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardCategory
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class CardCategoryTabsAdapter(
    private val categoryList: ArrayList<CreditCardCategory>,
    private val callback: CategorySelectionListener
) : RecyclerView.Adapter<CardCategoryTabsAdapter.ItemViewHolder>() {

    companion object {
        private const val TAG = "CardCategoryTabsAdapter"
    }

    /**
     * -1 means no tab is selected. Taps, updateCategorySelection and binding a selected category
     * all write to it, so it follows the flags in categoryList.
     */
    private var selectedTabPosition: Int = -1

    override fun getItemCount(): Int {
        Logger.d(TAG, "getItemCount  >> ${categoryList.size}  ")
        return categoryList.size
    }

    override fun getItemViewType(position: Int): Int {
        return categoryList[position].type.viewTypeId
    }

    /**
     * Out-of-range positions skip the flag update, but selectedTabPosition still takes
     * newPosition, so passing -1 clears the stored selection. The old row receives isSelected
     * rather than false, so a caller can keep it selected. For example, (2, false, 5) deselects
     * row 2 and selects row 5.
     */
    fun updateCategorySelection(oldPosition: Int, isSelected: Boolean, newPosition: Int) {
        if(oldPosition >= 0 && oldPosition < categoryList.size) {
            categoryList[oldPosition].isSelected = isSelected
            notifyItemChanged(oldPosition)
        }

        if(newPosition >= 0 && newPosition < categoryList.size) {
            categoryList[newPosition].isSelected = true
            notifyItemChanged(newPosition)
        }

        selectedTabPosition = newPosition
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Logger.d(TAG, "onBindViewHolder() position : $position")
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        Logger.d(TAG, "onCreateViewHolder  viewType >> $viewType  ")
        return when {
            viewType == CreditCardCategory.CategoryType.NORMAL.viewTypeId -> {
                val binding = CardCategoryTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryTabViewHolder(binding)
            }
            viewType == CreditCardCategory.CategoryType.SEARCH.viewTypeId -> {
                val binding = SearchTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchTabViewHolder(binding)
            }
            else -> {
                val binding = CardCategoryTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryTabViewHolder(binding)
            }
        }
    }

    abstract inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun onBind(position: Int)
    }

    inner class CategoryTabViewHolder(private val binding: CardCategoryTabItemBinding) : ItemViewHolder(binding.root) {
        /**
         * Clears the current selection first, then toggles. If the tapped tab was the selected
         * one, nothing stays selected and categoryUnSelected fires. Otherwise the tapped tab
         * becomes selected and categorySelected fires. For example, with tab 1 selected, tapping 1
         * leaves -1 and tapping 3 leaves 3.
         */
        private fun onSelectionChange() {
            if(selectedTabPosition >= 0 && selectedTabPosition < categoryList.size) {
                categoryList[selectedTabPosition].isSelected = false
                notifyItemChanged(selectedTabPosition)
            }

            if(selectedTabPosition == absoluteAdapterPosition) {
                selectedTabPosition = -1
                callback.categoryUnSelected()
            } else {
                selectedTabPosition = absoluteAdapterPosition
                val selectedCategory = categoryList[selectedTabPosition].apply { isSelected = true }
                notifyItemChanged(selectedTabPosition)
                callback.categorySelected(selectedTabPosition, selectedCategory)
            }
        }

        private fun setListeners() {
            itemView.setOnClickListener {
                onSelectionChange()
            }
        }

        override fun onBind(position: Int) {
            val category = categoryList[position]
            binding.tvTitle.text = category.label ?: ""

            if(!TextUtils.isEmpty(category.icon)) {
                binding.ivTitle.loadUrl(category.icon)
                binding.ivTitle.visibility = View.VISIBLE
            } else {
                binding.ivTitle.visibility = View.GONE
            }

            // Every tab gets margin_1 at its end except the last one, which gets margin_7 for
            // extra trailing space.
            var endMargin = binding.root.context.resources.getDimension(R.dimen.margin_1).toInt()
            if (position == categoryList.size - 1) {
                endMargin = binding.root.context.resources.getDimension(R.dimen.margin_7).toInt()
            }
            (binding.llContainer.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = endMargin

            val textColorAttrId: Int
            val backgroundDrawableId: Int
            // Binding a selected row writes its position into selectedTabPosition. A selection
            // that arrives through the list data is therefore known to the next tap.
            if(category.isSelected) {
            	selectedTabPosition = position
                textColorAttrId = R.attr.unselected_filter_bg
                backgroundDrawableId = R.drawable.filter_selected
            } else {
                textColorAttrId = R.attr.tp_text_color_1
                backgroundDrawableId = R.drawable.unselected_card_category_tab
            }

            // The text color is a theme attribute, so it is resolved through the current theme.
            // With resolveRefs set to true, typedValue.data holds the final color value.
            val typedValue = TypedValue()
            itemView.context.theme.resolveAttribute(textColorAttrId, typedValue, true)
            val textColor = typedValue.data
            binding.tvTitle.setTextColor(textColor)
            binding.llContainer.background = ContextCompat.getDrawable(itemView.context, backgroundDrawableId)

            // The listener is attached on every bind. It reads absoluteAdapterPosition when the
            // click happens, not the position that was bound.
            setListeners()
        }
    }

    /**
     * The search tab shows no category data, and its bind only attaches the click that calls
     * searchTabClicked.
     */
    inner class SearchTabViewHolder(binding: SearchTabItemBinding) : ItemViewHolder(binding.root) {
        private fun setListeners() {
            itemView.setOnClickListener {
                callback.searchTabClicked()
            }
        }

        override fun onBind(position: Int) {
            setListeners()
        }
    }

    /**
     * Implemented by the host to react to taps. categorySelected receives the position and the
     * category, which is already flagged as selected.
     */
    interface CategorySelectionListener {
        fun categorySelected(position: Int, category: CreditCardCategory)
        fun categoryUnSelected()
        fun searchTabClicked()
    }
}
