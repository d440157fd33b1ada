/*
 * Displays a list of facilities in a RecyclerView, one row per element of the supplied list, each
 * row showing an icon loaded from a URL and a text label. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder passes the position to the inner holder. The holder reads the
 * adapter's list directly, because it is an inner class. The list is read in place, so later
 * changes to it show only after the adapter is notified.
 */
package com.bralatro.timesprimeandroid.odp2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.Odp2FacilityItemLayoutBinding
import com.bralatro.timesprimeandroid.models.odp2.Facilities
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class OdpFacilitiesAdapter(val context: Context, val facilitiesContentList: ArrayList<Facilities.FacilitiesContent>) : RecyclerView.Adapter<OdpFacilitiesAdapter.Odp2FacilitiesViewHolder>() {

    override fun getItemCount(): Int {
        Logger.debug(TAG, "getItemCount  >>    ")
        return facilitiesContentList.size
    }

    override fun onBindViewHolder(holder: Odp2FacilitiesViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Odp2FacilitiesViewHolder {
        Logger.debug(TAG, "onCreateViewHolder  viewType >> $viewType  ")
        val binding = Odp2FacilityItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Odp2FacilitiesViewHolder(binding)
    }

    fun onDestroy() {
    }

    inner class Odp2FacilitiesViewHolder(private val binding: Odp2FacilityItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(position: Int) {
            // Inside apply, icon and label refer to the fields of the FacilitiesContent at this
            // position.
            facilitiesContentList[position].apply {
                // A null icon or label clears that view, so a recycled row shows nothing stale.
                val iconUrl = icon
                if (iconUrl != null) binding.facilityIcon.loadUrl(iconUrl) else binding.facilityIcon.setImageDrawable(null)
                binding.facilityLable.text = label ?: ""
            }

        }

    }

    companion object {
        val TAG = "OdpFacilitiesAdapter"
    }
}
