/*
 * Shows a banner carousel built from a display-unit list that is read from KtxUtils once, when the
 * holder is created. bind sizes the pager, sets its scale, margin and alpha effects, attaches a
 * PagerAdapter over that same list and links the page indicator. Each page loads its image with
 * Glide and reports taps through CTBannerClickListener. Reassigning the KtxUtils value later does
 * not change the list this holder already uses.
 */
package com.bralatro.timesprimeandroid.userfeed.home.viewholder

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.databinding.FragmentHomePromoResponseBinding
import com.bralatro.timesprimeandroid.databinding.PromotionSlidingImageBinding
import com.bralatro.timesprimeandroid.models.userfeed.home.Promotion
import com.bralatro.timesprimeandroid.utils.DeviceUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.google.android.gms.common.util.CollectionUtils
import logging.Logger

class UserFeedHomeCTPromotionsViewHolder(val binding: FragmentHomePromoResponseBinding, context: Context,
                        private val ctBannerClick: CTBannerClickListener?): BaseViewHolder(binding.root, context) {

    private val promotions = KtxUtils.cleverTapDisplayUnit

    fun bind() {
        Logger.debug("cleverTapDisplayUnit promotions $promotions")
        // For a null or empty list the pager is left untouched, with no size, effects or adapter
        // set by this holder.
        if (!CollectionUtils.isEmpty(promotions)) {
            // The height is half the full screen width in pixels, giving a 2:1 page; a 1080 px
            // wide screen, for example, gives 540 px.
            val height = Resources.getSystem().displayMetrics.widthPixels/2
            binding.promotionViewPager.layoutParams?.height = height
            val adapter = CTPromotionAdapter(context)
            // The value passed to setSmallScaleY shrinks by dimen_8 pixels relative to the page
            // height. For example, 24 px over 540 px gives 1 - 0.044 = 0.956.
            val smallScale = 1f - context.resources.getDimensionPixelSize(R.dimen.dimen_8).toFloat()/height
            binding.promotionViewPager.setSmallScaleY(smallScale)
            binding.promotionViewPager.setPageMargin(context.resources.getDimensionPixelSize(R.dimen.dimen_2))
            binding.promotionViewPager.adapter = adapter
            binding.promotionViewPager.useAlpha()
            binding.indicator.setViewPager(binding.promotionViewPager)
            // The indicator appears only with two or more promotions; a single banner hides it.
            if (promotions != null && promotions.size > 1)
                binding.indicator.visibility = View.VISIBLE
            else
                binding.indicator.visibility = View.GONE
        }
    }
    inner class CTPromotionAdapter(context: Context?) : PagerAdapter() {
        var inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return promotions?.size ?: 0
        }

        /**
         * Each page is inflated unattached, added to the container by hand as PagerAdapter
         * requires, and returned as its own key. That is why isViewFromObject compares the view
         * with the key, and why destroyItem removes that same view.
         */
        override fun instantiateItem(view: ViewGroup, position: Int): Any {
            val imageLayoutBinding = PromotionSlidingImageBinding.inflate(inflater, view, false)
            var imageLayout: View = imageLayoutBinding.root
            // The URL is the image base, then the display density and a slash, then the
            // promotion's imageUrl with every "version" replaced by "thumb".
            var imageLoadUrl =  UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(context) + "/"
            imageLoadUrl += promotions?.get(position)?.imageUrl?.replace("version","thumb")
            Glide.with(context.applicationContext)
                .load(imageLoadUrl)
                .into(imageLayoutBinding.image)
            // The listener receives the promotion's name as unitID, along with its redirection
            // URL; both are read from the list again at tap time.
            imageLayoutBinding.image.setOnClickListener {
                ctBannerClick?.ctBannerClicked(
                    promotions?.get(position)?.name,
                    promotions?.get(position)?.redirectionURL
                )
            }
            view.addView(imageLayout)
            imageLayout.setTag("ANIMATED_VIEWPAGER_POSITION$position")
            return imageLayout
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }
    interface CTBannerClickListener {
        fun ctBannerClicked(unitID:String?, actionUrl:String?)
    }
}
