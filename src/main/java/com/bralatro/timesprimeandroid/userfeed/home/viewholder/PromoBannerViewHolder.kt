/*
 * Sets up a promotional banner carousel once, at construction. A custom view pager is given a
 * height of half the screen width, and its adapter passes banner clicks to BannerClickListener. A
 * circle indicator tracks the pages and is only shown when there is more than one promotion.
 * bind() is empty, so the banners are fixed when the holder is created.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FragmentHomePromoResponseBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.Promotion
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PromotionBannerAdapter
import com.bralatro.timesprimeandroid.views.CustomAnimationViewPager
import me.relex.circleindicator.CircleIndicator

class PromoBannerViewHolder(
    val binding: FragmentHomePromoResponseBinding,
    context: Context?, private val promotions: ArrayList<Promotion>?,
    private val onBannerClick: BannerClickListener
) :
    BaseViewHolder(binding.root, context) {

    private lateinit var promotionViewPager: CustomAnimationViewPager
    private lateinit var indicator: CircleIndicator

    init {
        this.context = context
        promotionViewPager = binding.promotionViewPager
        indicator = binding.indicator
        setupAdapter()
    }

    fun bind() {

    }

    private fun setupAdapter() {
        // With null or empty promotions nothing is configured, and the pager and indicator stay as
        // inflated.
        if (promotions != null && promotions.size > 0) {
            // Half the device width, reused both as the pager height and as the base for the scale
            // ratio.
            val pxWidth = Resources.getSystem().displayMetrics.widthPixels / 2

            if (promotionViewPager.getLayoutParams() != null) {
                promotionViewPager.getLayoutParams().height = pxWidth
            }

            // Ratio of pxWidth minus the dimen_8 size to pxWidth; for example, with pxWidth 540
            // and 16 px it is 524 / 540 ≈ 0.97.
            val pageScale = (pxWidth
                    - (context.resources.getDimensionPixelSize(R.dimen.dimen_8).toFloat())) / pxWidth
            promotionViewPager.setSmallScaleY(pageScale)
            promotionViewPager.setPageMargin(context.resources.getDimensionPixelSize(R.dimen.dimen_2))
            promotionViewPager.setAdapter(
                PromotionBannerAdapter(
                    context,
                    this.promotions,
                    onBannerClick
                )
            )
            promotionViewPager.useAlpha()
            // Attached after the adapter is set, so the indicator has pages to track.
            indicator.setViewPager(promotionViewPager)
            if (promotions.size > 1) {
                indicator.visibility = View.VISIBLE
            } else {
                indicator.visibility = View.GONE
            }

        }
    }

    /**
     * Receives the promotion for a tapped banner; the adapter is handed this listener directly.
     */
    interface BannerClickListener {
        fun bannerClicked(promotion: Promotion?)
    }

}
