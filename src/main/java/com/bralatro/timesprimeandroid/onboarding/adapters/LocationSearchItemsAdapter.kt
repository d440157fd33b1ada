/*
 * Lists location search results by name and hands a tapped result and its row index to a listener,
 * keeping no selection state of its own. The caller swaps in new results with updateList, which
 * refills the held list and redraws every row.
 */
package com.bralatro.timesprimeandroid.onboarding.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.databinding.LayoutSearchLocaitionItemBinding
import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder

import logging.Logger

import java.util.ArrayList

/**
 * The list defaults to a new empty list; updateList clears and refills this same object, so a list
 * passed in here is changed as well.
 */
class LocationSearchItemsAdapter(
    private var listLocationItems: ArrayList<LocationItemModel> = arrayListOf(),
    private val callback: LocationSearchClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listLocationItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocationSearchItemViewHolder -> holder.bind(listLocationItems[position], position)
        }
    }

    interface LocationSearchClickListener {
        fun locationSelected(locationItem: LocationItemModel, position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutSearchLocaitionItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        return LocationSearchItemViewHolder(itemView, viewGroup.context)
    }

    inner class LocationSearchItemViewHolder(
        val binding: LayoutSearchLocaitionItemBinding,
        context: Context
    ) :
        BaseViewHolder(binding.root, context) {
        fun bind(locationItemModel: LocationItemModel, position: Int) {
            Logger.debug(
                "LocationSearchItemsAdapter",
                "LocationSearchItemViewHolder locationItemModel is : $locationItemModel"
            )
            binding.tvTitle.text = locationItemModel.name
            // The whole row responds to taps; if callback is null, a tap does nothing.
            binding.root.setOnClickListener {
                callback?.locationSelected(locationItemModel, position)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(listCities: ArrayList<LocationItemModel>) {
        // The contents are replaced in place rather than by swapping the reference, and a full
        // refresh follows because the old and new result counts may differ.
        this.listLocationItems.clear()
        this.listLocationItems.addAll(listCities)
        notifyDataSetChanged()
    }
}
