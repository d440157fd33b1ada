/*
 * Shows one viewport's banners in a RecyclerView with a single item layout for every position.
 * onCreateViewHolder inflates the same event-section binding whatever the viewType, which it only
 * logs, and onBindViewHolder passes the banner at the position to that holder's bind. Bind fills
 * the image, title, subtitle and optional logo, and a tap on the item passes the viewport, banner
 * and position to the optional HeroBannerListener. The public banners list is read by index at
 * bind time, so it must still match the size getItemCount last reported.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.EventSectionWidgetItemBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadUrl
import java.util.ArrayList
import logging.Logger

/**
 * The name given to TpBaseRecyclerAdapter joins this class name and viewport.type with a hyphen,
 * so each viewport type gets its own name.
 */
class EventSectionWidgetOffersAdapter(
    private val viewport: Viewports, var banners: ArrayList<Banners>, private val dynamicBannerCallback: HeroBannerListener?,
    tpBaseAdapterCallback: TpBaseRecyclerAdapter.Callback? = null
) : TpBaseRecyclerAdapter<RecyclerView.ViewHolder>("EventSectionWidgetOffersAdapter" + "-${viewport.type}", tpBaseAdapterCallback = tpBaseAdapterCallback) {

    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug("EventSectionWidgetOffersAdapter", " onBindViewHolder banners  position  $position")
        // onCreateViewHolder only ever creates EventSectionWidgetItemViewHolder, so this branch
        // matches every holder the adapter binds.
        when (holder) {
            is EventSectionWidgetItemViewHolder -> {
                holder.bind(banners[position], position)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EventSectionWidgetItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        Logger.debug("EventSectionWidgetOffersAdapter", " onCreateViewHolder banners  viewType  !!!!  $viewType")
        return EventSectionWidgetItemViewHolder(binding, viewGroup.context)
    }

    inner class EventSectionWidgetItemViewHolder(val binding: EventSectionWidgetItemBinding,
                                                 context: Context) : BaseViewHolder(binding.root, context) {

        fun bind(banner: Banners, position: Int) {
            Logger.debug("EventSectionWidgetOffersAdapter", " NewRecommendedOffersT1ViewHolder banners  >>> .. >>>> $banners")
            binding.eventSectionItemImg.loadUrl(banner.imageUrl)
            // A missing displayDetail or title becomes an empty string, so a recycled item never
            // keeps an earlier banner's text.
            binding.eventSectionItemTitle.text = banner.displayDetail?.title ?: ""
            binding.eventSectionItemSubTitle.text = banner.displayDetail?.subTitle ?: ""

            // The logo is loaded only when displayDetail carries one; otherwise nothing is loaded
            // and the logo view is left as it was.
            banner.displayDetail?.logo?.let {
                binding.eventSectionItemLogoIv.loadUrl(it)
            }
            binding.root.setOnClickListener {
                // Unlike DynamicBannersAdapter, this sends the 0-based adapter index, so the first
                // item reports 0.
                dynamicBannerCallback?.bannerClicked(viewport,banner,position)
            }
        }
    }

}
