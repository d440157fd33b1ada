/*
 * Builds the recently viewed section of the user feed entirely in its constructor. It sets the
 * header and a theme-dependent background image from the feed slot data. It hides the whole card
 * when there are no recent offers. Finally it attaches a horizontal RecentlyViewedAdapter with the
 * offers and the click listener.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.RecentlyViewedUserfeedBinding
import com.bralatro.timesprimeandroid.models.RecentViewedOffer
import com.bralatro.timesprimeandroid.userfeed.home.adapter.RecentlyViewedAdapter
import com.google.android.gms.common.util.CollectionUtils
import org.apache.commons.lang3.StringUtils

class RecentlyViewedViewHolder(val binding: RecentlyViewedUserfeedBinding,context: Context, private val recentViewedOffers: ArrayList<RecentViewedOffer>,
                               onRecentViewedOfferClick : RecentlyViewedAdapter.RecentOfferClickListener?,userfeedData : UserFeedSlotData?) : BaseViewHolder(binding.root,context) {

     private val onRecentViewedOfferClick : RecentlyViewedAdapter.RecentOfferClickListener
     private var recentlyViewedRV: RecyclerView
    init{
        this.context = context
        // The listener is required: passing null throws a NullPointerException here, during
        // construction.
        this.onRecentViewedOfferClick = onRecentViewedOfferClick!!
        this.recentlyViewedRV = binding.recentlyViewedRv
        val recentlyViewedTV = binding.recentlyViewedTv
        val rvBackgroundIV : ImageView = binding.rvBackgroundIv
        val fullCard : View = binding.fullCard
        // Without slot data, the header text and background image keep their layout defaults.
        if (userfeedData != null){
            if(StringUtils.isNotBlank(userfeedData.recentlyViewedHeader))
                recentlyViewedTV.text = userfeedData.recentlyViewedHeader
            // Dark theme prefers the dark URL. If that is blank, the light URL is used, and if
            // both are blank no image is set. For example, in dark theme with only the light URL
            // present, the light image is loaded.
            if(BralaTroConstants.IS_DARK_THEME && StringUtils.isNotBlank(userfeedData.recentlyViewedBGImageURLDark))
                setImageFromURL(rvBackgroundIV,userfeedData.recentlyViewedBGImageURLDark)
            else if(StringUtils.isNotBlank(userfeedData.recentlyViewedBGImageURL))
                setImageFromURL(rvBackgroundIV,userfeedData.recentlyViewedBGImageURL)
        }

        // An empty offer list hides the card, but setupAdapter still runs, so the list gets its
        // layout manager and adapter either way.
        if(CollectionUtils.isEmpty(recentViewedOffers))
            fullCard.visibility = View.GONE
        else
            fullCard.visibility = View.VISIBLE
        setupAdapter()
    }
    private fun setupAdapter() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recentlyViewedRV.layoutManager = layoutManager
        recentlyViewedRV.adapter = RecentlyViewedAdapter(context,recentViewedOffers,onRecentViewedOfferClick)
    }

}
