/*
 * Hosts a paging carousel of promotion banners with a circle indicator. The constructor applies
 * the optional background colour and sizes the pager once: its height is half the screen width,
 * and neighbouring pages are scaled down slightly. bind stores the viewport, and setupAdapter
 * builds a new HeroBannerPromotionsAdapter when the banner list changed or on the first non-empty
 * bind. Window and lifecycle signals from the host are forwarded to that adapter, and
 * isAutoScrollable tells the host whether to auto-advance.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FragmentHomePromoResponseBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.adapter.HeroBannerPromotionsAdapter
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.views.CustomAnimationViewPager
import logging.Logger
import me.relex.circleindicator.CircleIndicator

class PromotionBannerViewHolder(
    val binding: FragmentHomePromoResponseBinding,
    val context: Context?,
    private val bannerCallback: HeroBannerListener,
    private val childFragmentManager: FragmentManager?,
    private val viewPortBGColor: Int? = null,
) : BaseViewHolder(binding.root, context) {

    private val TAG = "BANNER_VH"
    private var promotionAdapter: HeroBannerPromotionsAdapter? = null
    private var viewport: Viewports? = null
    /**
     * The list last applied, compared with each new viewport's list to decide whether to rebuild.
     */
    private var banners: ArrayList<Banners>? = null
    private val promotionViewPager: CustomAnimationViewPager = binding.promotionViewPager
    private val indicator: CircleIndicator = binding.indicator

    init {
        setUpViewBG()
        setUpViewPager()
    }

    private fun setUpViewBG() {
        this.viewPortBGColor?.let {
            binding.bannerParentView.setBackgroundColor(it)
        }
    }

    private fun setUpViewPager(){
        Logger.debug(TAG, " Set Up View Pager")
        // Uses the whole display's width, not the parent's: a 1080 px wide screen gives a height
        // of 540 px.
        val width = Resources.getSystem().displayMetrics.widthPixels / 2
        binding.promotionViewPager.layoutParams?.let { it.height = width }
        // The fraction of the page height that dimen_8 takes up. For example, 24 px over 540 gives
        // about 0.044 and a Y scale of about 0.956. This step and setupAdapter throw if context is
        // null.
        val nextItemVisibleOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.dimen_8).toFloat() / width
        binding.promotionViewPager.setSmallScaleY(1f - nextItemVisibleOffset)
        binding.promotionViewPager.setPageMargin(context.resources.getDimensionPixelSize(R.dimen.dimen_2))
    }

    private fun setupAdapter(){
        this.viewport?.let { viewPort ->
            // The adapter is rebuilt when the banner list changed or on the first non-empty bind
            val bannersChanged = this.banners != null && viewPort.banners != null &&
                    this.banners != viewPort.banners
            // bannersChanged must be computed before this overwrite; afterwards both sides would
            // be the same list.
            this.banners = viewPort.banners as ArrayList<Banners>?
            if (bannersChanged
                || (promotionAdapter == null && this.banners?.size ?: 0 > 0)) {
                val adapter = HeroBannerPromotionsAdapter(
                    context!!,
                    this.banners,
                    bannerCallback,
                    promotionViewPager,
                    this,
                    this.childFragmentManager,
                    viewPort
                )
                this.promotionAdapter = adapter
                promotionViewPager.adapter = adapter
                promotionViewPager.useAlpha()
                indicator.setViewPager(promotionViewPager)
                // The indicator appears only when there is more than one banner, to page between.
                indicator.visibility = if ((this.banners?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A null viewport leaves the current adapter in place, because setupAdapter's let is skipped.
     */
    fun bind(viewport: Viewports?) {
        this.viewport = viewport
        Logger.debug(TAG, " On Bind promotions size : ${banners?.size}")
        setupAdapter()
    }

    /**
     * True only when the viewport allows auto-scroll and there are at least two banners; a null
     * viewport gives null, which is not equal to true.
     */
    fun isAutoScrollable()= viewport?.let {
        it.autoScroll && (banners?.size ?: 0) > 1
    } == true

    /**
     * This and the two calls below do nothing until an adapter has been built.
     */
    fun onChildViewNotActiveInWindow(){
        promotionAdapter?.onChildViewNotActiveInWindow()
    }

    fun onViewDestroyed(){
        promotionAdapter?.onViewDestroyed()
    }

    fun onViewHolderActive(){
        promotionAdapter?.onAdapterViewActive()
    }
}
