/*
 * Shows a list of location banners where at most one item is marked selected, and reports taps to
 * a listener split by item type. Selection lives in the models' isSelected flags and in two
 * adapter fields. lastSelectedPosition says which row to clear on the next tap, and isCitySelected
 * turns on shading for unselected city rows. A tap updates these flags, calls the listener, then
 * rebinds every row so that tick, font and shading redraw together. updateOtherCityTypeItem lets
 * the caller rename one row in place.
 */
package com.bralatro.timesprimeandroid.onboarding.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.LocationItemBinding
import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.views.RoundedCornerImageView

import logging.Logger

import java.util.ArrayList

class LocationItemsAdapter(
    private var listLocationCities: ArrayList<LocationItemModel>,
    private val callback: LocationItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "LocationItemsAdapter"
    /**
     * Set true on the first tap of any item, city or not, and never reset, so from then on
     * unselected city rows stay shaded.
     */
    private var isCitySelected: Boolean = false
    /**
     * -1 means no row has been tapped yet; otherwise it is the index whose isSelected flag must be
     * cleared on the next tap.
     */
    private var lastSelectedPosition: Int = -1
    override fun getItemCount(): Int {
        return listLocationCities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocationItemViewHolder -> holder.bind(listLocationCities[position], position)
        }
    }

    interface LocationItemClickListener {
        fun locationCityItemClicked(locationItemModel: LocationItemModel, position: Int)
        fun locationOtherItemClicked(locationItemModel: LocationItemModel, position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LocationItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return LocationItemViewHolder(itemView, viewGroup.context)
    }

    inner class LocationItemViewHolder(
        val binding: LocationItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        @SuppressLint("NotifyDataSetChanged")
        fun bind(locationItemModel: LocationItemModel, position: Int) {
            Logger.debug(TAG, " LocationItemViewHolder locationItemModel is : $locationItemModel")

            if (locationItemModel.imageUrl != null) {
                binding.ivBanner.loadUrl(locationItemModel.imageUrl)
            }
            // Only the two top corners are rounded, both with the same radius, and the dimension
            // is cut to whole pixels by toInt.
            val defaultRadius = context.resources.getDimension(R.dimen.dimen_20)
            binding.ivBanner.setRoundedCorners(
                defaultRadius.toInt(),
                RoundedCornerImageView.ImageRoundCornerType.CORNER_TOP_LEFT
            )
            binding.ivBanner.setRoundedCorners(
                defaultRadius.toInt(),
                RoundedCornerImageView.ImageRoundCornerType.CORNER_TOP_RIGHT
            )
            // Once a city is picked, the other city items are shaded
            if (isCitySelected && !locationItemModel.isSelected && LocationItemModel.LocationItemType.CITY_TYPE.type == locationItemModel.type) {
                binding.viewOverlayShadow.visibility = View.VISIBLE
            } else {
                binding.viewOverlayShadow.visibility = View.GONE
            }
            // Selected rows get the tick and the extra-bold face, others the regular face; both
            // are set on every bind so a recycled view drops its old look.
            val font: Typeface?
            if (locationItemModel.isSelected) {
                binding.ivTick.visibility = View.VISIBLE
                font = ResourcesCompat.getFont(context, R.font.bevietnampro_extrabold)
            } else {
                binding.ivTick.visibility = View.GONE
                font = ResourcesCompat.getFont(context, R.font.bevietnampro_regular)
            }
            binding.tvBannerTitle.typeface = font
            binding.tvBannerTitle.text = locationItemModel.name
            binding.ivBanner.setOnClickListener {
                // Clearing the previous flag before setting the new one keeps a single selected
                // item; tapping the same row twice clears it and then sets it back to true.
                if (lastSelectedPosition >= 0) {
                    listLocationCities[lastSelectedPosition].isSelected = false;
                }
                locationItemModel.isSelected = true
                isCitySelected = true
                // Items whose type equals CITY_TYPE go to locationCityItemClicked and all others
                // go to locationOtherItemClicked; position is the index captured at bind time.
                if (LocationItemModel.LocationItemType.CITY_TYPE.type == locationItemModel.type) {
                    callback?.locationCityItemClicked(locationItemModel, position)
                } else {
                    callback?.locationOtherItemClicked(locationItemModel, position)
                }
                lastSelectedPosition = position
                // A full refresh is needed because one tap changes the tick and font of two rows
                // and the shading of every city row.
                notifyDataSetChanged()
            }
        }
    }


    fun updateOtherCityTypeItem(
        otherCityTypeItemPosition: Int,
        locationSelectedItem: LocationItemModel
    ) {
        // An index at or past the end is ignored; with five items, position 5 does nothing. Only
        // id and name are copied, and only that row is redrawn.
        if (otherCityTypeItemPosition < this.itemCount) {
            val locationItemModel = listLocationCities[otherCityTypeItemPosition]
            locationItemModel.id = locationSelectedItem.id
            locationItemModel.name = locationSelectedItem.name
            notifyItemChanged(otherCityTypeItemPosition)
        }
    }
}
