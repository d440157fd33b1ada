/*
 * Binds a horizontally paged carousel of recommended banners inside a home feed list and reports
 * which banner has become visible. bind stores the Viewports, sets the section title from feed
 * slot data cached in PreferencesManager, and builds a NewRecommendedOffersAdapter with this
 * holder as its callback. The adapter calls back into onItemVisible. That method looks up the
 * banner in the adapter's own list and forwards it, with the stored viewport, to the
 * HeroBannerListener. Because of this, bind must run before any visibility callback can report
 * anything.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import app.util2.isNotEmptyAndNotBlank
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.NewRecommendedBenefitsLayoutBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.adapter.NewRecommendedOffersAdapter
import com.bralatro.timesprimeandroid.userfeed.home.adapter.TpBaseRecyclerAdapter
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import logging.Logger

class RecommendedBenefitsViewHolder : BaseViewHolder, TpBaseRecyclerAdapter.Callback {
    private val TAG = "NewRecommendedBenefitViewHolder"

    val binding: NewRecommendedBenefitsLayoutBinding
    val context: Context
    private var adapter: NewRecommendedOffersAdapter? = null
    private var viewport: Viewports? = null
    private val callback: HeroBannerListener?

    constructor(
        binding: NewRecommendedBenefitsLayoutBinding, context: Context,
        callback: HeroBannerListener? = null,
    ) :
            super(binding.root, context) {
        this.binding = binding
        this.callback = callback
        this.context = context
    }

    /**
     * Falls back to an empty UserFeedSlotData when nothing is cached under
     * USER_FEED_SLOT_RESPONSE. The title is shown only if newRecommendedTitle is non-null and not
     * blank; otherwise the view is set to GONE and takes no space in the layout.
     */
    private fun setTitle() {
        var response = UserFeedSlotData()

        if (PreferencesManager.getInstance()
                .getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) != null
        ) {
            response = PreferencesManager.getInstance().getObject(
                "USER_FEED_SLOT_RESPONSE",
                UserFeedSlotData::class.java
            ) as UserFeedSlotData
        }

        val newRecommendedTitle = response.newRecommendedTitle
        if (newRecommendedTitle != null && newRecommendedTitle.isNotEmptyAndNotBlank()) {
            binding.newRecommendedTitle.text = response.newRecommendedTitle
            binding.newRecommendedTitle.visibility = View.VISIBLE
        } else {
            binding.newRecommendedTitle.visibility = View.GONE
        }
    }

    fun bind(viewport: Viewports) {
        this.viewport = viewport
        Logger.debug(TAG, " On Bind promotions size : " + viewport.banners?.size)
        setTitle()
        val urls = viewport.getNonNullableBannerList()

        // Rebuild the adapter only when the banner list changed or no adapter exists yet
        if ((adapter != null && adapter!!.banners != null) && (adapter!!.banners != urls) || (adapter == null && urls.size > 0)) {
            // Because && binds tighter than ||, a new list equal to the adapter's current one
            // keeps the existing adapter. An empty list with no adapter attaches nothing, and an
            // adapter whose banners are null is never replaced. Each replacement also reattaches
            // the page indicator with a fresh PagerSnapHelper.
            adapter = NewRecommendedOffersAdapter(viewport, urls, callback, this)
            binding.newRecommendedOfferRv.adapter = adapter
            binding.indicator.attachToRecyclerView(binding.newRecommendedOfferRv, PagerSnapHelper())
        }

    }

    override fun offerImpressionCallback(offerId: String?, offerType: String?, position: Int) {
        super.offerImpressionCallback(offerId, offerType, position)
    }

    /**
     * Does nothing before bind has stored a viewport, or when position falls outside the adapter's
     * list. The listener receives a one-based position, so the first banner (index 0) is reported
     * as 1.
     */
    override fun onItemVisible(position: Int) {
        viewport?.let { viewPortData ->
            adapter?.banners?.let { banners ->
                if (position < banners.size) {
                    val bannerItem = banners[position]
                    Logger.debug(
                        TAG,
                        "onItemVisible() position : $position bannerId : ${bannerItem.id}"
                    )
                    callback?.bannerVisited(viewPortData, bannerItem, position + 1)
                }
            }
        }
    }

    override fun widgetImpressionCallback(
        event: Event,
        eventKey: String?,
        viewportPostion: Int,
        screensEventName: String?,
    ) {
        super.widgetImpressionCallback(event, eventKey, viewportPostion, screensEventName)
    }


}
