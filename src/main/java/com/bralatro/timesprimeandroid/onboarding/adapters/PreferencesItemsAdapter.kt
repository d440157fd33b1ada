/*
 * Shows preference chips that can each be toggled on or off on their own, reporting every change
 * to a listener. A chip's look comes entirely from its model's isSelected flag, through the
 * container's selected state and a text colour resolved from the theme. Taps flip the flag and
 * redraw one row. selectItems resets the flags of the whole list from outside and redraws every
 * row.
 */
package com.bralatro.timesprimeandroid.onboarding.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.PreferenceItemBinding
import com.bralatro.timesprimeandroid.models.onboarding.PreferenceItemModel
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.loadUrl

import logging.Logger

import java.util.ArrayList

class PreferencesItemsAdapter(
    private var preferencesItems: ArrayList<PreferenceItemModel>,
    private val callback: PreferenceSelectionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "PreferencesItemsAdapter"

    override fun getItemCount(): Int {
        return preferencesItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PreferenceItemViewHolder -> holder.bind(preferencesItems[position], position)
        }
    }

    interface PreferenceSelectionListener {
        fun preferenceSelected(preferenceItemModel: PreferenceItemModel, position: Int)
        fun preferenceUnSelected(preferenceItemModel: PreferenceItemModel, position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            PreferenceItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return PreferenceItemViewHolder(itemView, viewGroup.context)
    }

    inner class PreferenceItemViewHolder(
        val binding: PreferenceItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(preferenceItemModel: PreferenceItemModel, position: Int) {
            Logger.debug(
                TAG,
                "PreferenceItemViewHolder locationItemModel is : $preferenceItemModel"
            )
            binding.tvTitle.text = preferenceItemModel.name
            // Only an empty string hides the image; a null url makes this check false, so the
            // image view stays visible and loadUrl is called with null.
            if (preferenceItemModel.imageUrl?.length == 0) {
                binding.ivTitle.visibility = View.GONE
            } else {
                binding.ivTitle.visibility = View.VISIBLE
                binding.ivTitle.loadUrl(preferenceItemModel.imageUrl)
            }
            // The container's selected state follows the model on every bind, so a recycled row
            // does not keep an earlier state.
            binding.llContainer.isSelected = preferenceItemModel.isSelected
            // The colour is a theme attribute resolved against this context's theme, and
            // colorValue.data is then used as the colour int.
            val colorId = if (preferenceItemModel.isSelected) {
                R.attr.unselected_filter_bg
            } else {
                R.attr.tp_text_color_1
            }
            val colorValue = TypedValue()
            context.theme.resolveAttribute(colorId, colorValue, true)
            binding.tvTitle.setTextColor(colorValue.data)

            binding.llContainer.setOnClickListener {
                // The model is changed before the callback runs, so the listener sees the new
                // isSelected value; after that, only this row is rebound.
                if (preferenceItemModel.isSelected) {
                    preferenceItemModel.isSelected = false
                    callback?.preferenceUnSelected(preferenceItemModel, position)
                } else {
                    preferenceItemModel.isSelected = true
                    callback?.preferenceSelected(preferenceItemModel, position)
                }
                notifyItemChanged(position)
            }
        }
    }

    fun selectItems(isAllItems: Boolean, listPrefIdToSelect: ArrayList<Int>?) {
        preferencesItems.forEach {
            // With isAllItems false and ids [2, 5], items with id 2 or 5 become selected and all
            // others are cleared; a null list with isAllItems false clears every item.
            it.isSelected = isAllItems || listPrefIdToSelect?.contains(it.id) == true
        }
        notifyDataSetChanged()
    }
}
