/*
 * Shows weekly offer banners in a ViewPager2 and reports each page the user lands on to a
 * HeroBannerListener. bind builds a WeeklyOfferAdapter only when there is no adapter yet or the
 * banner list differs from the one shown. Before each rebuild it replaces the page-change
 * callback, so only one is registered at a time. The callback reads banners from whichever adapter
 * is current when a page is selected, but it reports the viewport from the bind that installed it.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bralatro.timesprimeandroid.databinding.WeeklyOfferWidgetLayoutBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.TimerLifeCycleComponent
import com.bralatro.timesprimeandroid.userfeed.home.adapter.WeeklyOfferAdapter
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import logging.Logger

class WeeklyPromotionViewHolder(
    val binding: WeeklyOfferWidgetLayoutBinding,
    context: Context,
    private val callback: HeroBannerListener? = null,
    private val timerLifeCycleComponent: TimerLifeCycleComponent?
) : BaseViewHolder(binding.root, context) {

    private val TAG = "WeeklyPromotionViewHolder"
private var weeklyAdapter: WeeklyOfferAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun handleBannerVisitCallback(
        viewport: Viewports,
        position: Int,
        bannerObj: Banners
    ) {
        Logger.debug(TAG, "onItemVisible() position : ${position} bannerId : ${bannerObj.id}")
        // Positions are passed on one-based: the first page, at position 0, is reported as 1.
        callback?.bannerVisited(viewport, bannerObj, position + 1)
    }

    private fun setPageChangeListenerCallback(viewport: Viewports) {
        // The previous callback is removed first. Without this, every rebuild would add another
        // callback, and each page selection would be reported once per rebuild.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                weeklyAdapter?.banners?.let {
                    // A selected index outside the current banner list is skipped instead of
                    // throwing.
                    if (position < it.size) {
                        val model = it[position]
                        Logger.debug(
                            TAG,
                            "onItemVisible() position : ${position} bannerId : ${model.id}"
                        )
                        handleBannerVisitCallback(viewport, position, model)
                    }
                }

            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }
    }

    fun bind(viewport: Viewports?) {
        viewport?.let {
            Logger.debug(TAG, " On Bind promotions size : ${viewport?.banners?.size}")
            val promotions = viewport.getNonNullableBannerList()
            val oldDataList = weeklyAdapter?.banners
            // rebuild the adapter only when the banner list changed or nothing is shown yet
            if(weeklyAdapter != null && oldDataList != null && oldDataList != promotions || weeklyAdapter == null && promotions.isNotEmpty()){
                setPageChangeListenerCallback(viewport)
                weeklyAdapter = WeeklyOfferAdapter(viewport, promotions, callback, timerLifeCycleComponent)
                binding.viewPager.adapter = weeklyAdapter
                // ViewPager2 holds its pages in an internal RecyclerView child; turning off that
                // child's nested scrolling keeps it out of an enclosing scrollable parent's
                // scrolling.
                binding.viewPager.children.firstOrNull { it is RecyclerView }?.let {
                    (it as RecyclerView).isNestedScrollingEnabled = false
                }
            }
        }
    }
}
