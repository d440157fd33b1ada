/*
 * Supplies one ViewPager page per promotion, where each page is an inflated image layout. The
 * image is loaded with Glide from a URL built from the display density, and a tap passes that
 * position's promotion to the banner click listener. instantiateItem adds the page to the
 * container and returns the page view itself as the page key; isViewFromObject matches on that key
 * and destroyItem removes it. saveState returns null and restoreState does nothing, so the adapter
 * keeps no saved state.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.userfeed.home.Promotion
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PromoBannerViewHolder
import com.bralatro.timesprimeandroid.utils.DeviceUtils

class PromotionBannerAdapter(
    private val context: Context,
    private val promotions: ArrayList<Promotion>?,
    private val onBannerClick: PromoBannerViewHolder.BannerClickListener
) : PagerAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container).removeView(`object` as View)
    }

    override fun getCount(): Int {
        // The list must be non-null whenever the pager asks for a count, because the !! throws
        // otherwise.
        return promotions!!.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // attachToRoot is false so that inflate returns the page itself, which is added to the
        // container once below and returned as the key.
        val imageLayout: View = inflater.inflate(R.layout.promotion_sliding_image, view, false)

        val imageView =
            imageLayout.findViewById<View>(R.id.image) as ImageView
        // The click reads the promotion at the position captured when this page was created.
        imageView.setOnClickListener { promotions?.let { onBannerClick.bannerClicked(it[position]) } }

        val imageLoadUrl =
            UrlConstants.APP_IMAGE_LOAD_URL + DeviceUtils.getDisplayDensity(
                context
            ) + "/"
        val promotion = promotions?.get(position)
        if (promotion?.imageUrl != null) {
            // replace changes every occurrence, so "img/version/a.png" becomes "img/thumb/a.png".
            val imageUrl = promotion.imageUrl?.replace("version", "thumb")
            // With the application context, Glide ties the request to the application's lifetime
            // rather than to a screen's.
            Glide.with(context.applicationContext).load(imageLoadUrl + imageUrl)
                .into(imageView)
        }

        view.addView(imageLayout)

        // Gives each page a distinct tag, for example "ANIMATED_VIEWPAGER_POSITION2" at position
        // 2, so a page can be looked up by tag.
        imageLayout.tag = "ANIMATED_VIEWPAGER_POSITION$position"

        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Reference equality is enough because instantiateItem returns the same view it added.
        return view == `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun saveState(): Parcelable? {
        return null
    }
}
