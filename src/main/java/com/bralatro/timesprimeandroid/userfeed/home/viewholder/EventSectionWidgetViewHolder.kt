/*
 * Shows a viewport's event banners as a horizontal card list and reports which card comes into
 * view. bind stores the viewport and shows or hides the title. It installs a new
 * EventSectionWidgetOffersAdapter only when the banner list differs from the one the current
 * adapter holds, or when there is no adapter yet and the list is non-empty. A CardSnapHelper is
 * attached on the first bind. The adapter reports a zero-based position through onItemVisible,
 * which is turned into a bannerVisited call using the stored viewport.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import com.ramotion.cardslider.CardSnapHelper
import com.bralatro.timesprimeandroid.databinding.EventSectionWidgetLayoutBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.adapter.EventSectionWidgetOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpBaseRecyclerAdapter
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import logging.Logger

class EventSectionWidgetViewHolder(
    val binding: EventSectionWidgetLayoutBinding,
    val context: Context,
    private val callback: HeroBannerListener? = null
) : BaseViewHolder(binding.root, context), TpBaseRecyclerAdapter.Callback {

    val TAG = "EventSectionWidgetViewHolder"
    /**
     * Kept so the next bind can compare its banners with the list already shown; it stays null
     * until a bind brings a non-empty list.
     */
    private var adapter: EventSectionWidgetOffersAdapter? = null
    private var viewport: Viewports? = null

    private fun setTitle(viewport: Viewports) {
        if (viewport.displayDetail?.title.isNullOrEmpty()) binding.eventSectionWidgetTitle.visibility =
            View.GONE
        else {
            binding.eventSectionWidgetTitle.visibility = View.VISIBLE
            binding.eventSectionWidgetTitle.text = viewport.displayDetail?.title
        }
    }

    fun bind(viewport: Viewports) {
        this.viewport = viewport
        Logger.debug(TAG, " On EventSectionWidgetViewHolder " + " banners size   " + viewport.banners?.size)
        setTitle(viewport)
        Logger.debug(TAG, "On Bind banners size : " + viewport.banners?.size)
        val banners = viewport.getNonNullableBannerList()
        val adapterBanners = adapter?.banners
        // && binds tighter than ||, so a rebuild happens when an existing adapter's list is not
        // equal to the new one (e.g. [A,B] then [A,C]), or when there is no adapter and banners
        // exist. An equal list keeps the current adapter and its scroll state.
        if (adapter != null && adapterBanners != null && adapterBanners != banners || adapter == null && banners.isNotEmpty()) {
            val adapter = EventSectionWidgetOffersAdapter(viewport, banners, callback, this)
            this.adapter = adapter
            binding.eventSectionOfferRv.adapter = adapter
        }
        // A non-null onFlingListener means a snap helper is already attached; attaching a second
        // one to the same RecyclerView would throw.
        if (!(binding.eventSectionOfferRv.onFlingListener != null)) {
            val snapHelper = CardSnapHelper()
            snapHelper.attachToRecyclerView(binding.eventSectionOfferRv)
        }
    }

    override fun onItemVisible(position: Int) {
        this.viewport?.let { viewPort ->
            adapter?.banners?.let { banners ->
                if (position < banners.size) {
                    val banner = banners[position]
                    Logger.debug(TAG, "onItemVisible() position : $position bannerId : ${banner.id}")
                    callback?.bannerVisited(viewPort, banner, position + 1)
                }
            }
        }
    }
}
