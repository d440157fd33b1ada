/*
 * Shows each banner as a page holding either a static image or a Lottie animation, and turns touch
 * gestures into playback and click events. A long press sets a per-holder flag, pauses the story
 * through StoryPlaybackListener and pauses the animation. The touch listener watches for the
 * release or cancel that ends that press and resumes both. A plain tap reports the banner to
 * HeroBannerListener only when its showCta is true.
 */
package com.bralatro.timesprimeandroid.presentation.storyBanner

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.StoryBannerOfferItemLayoutBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadAnimation
import com.bralatro.timesprimeandroid.utils.loadUrl

class StoryBannerViewPagerAdapter(
    private val viewport: Viewports,
    var banners: ArrayList<Banners>,
    private val dynamicBannerCallback: HeroBannerListener?,
    private val mListener: StoryPlaybackListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface StoryPlaybackListener {
        fun pauseStory()
        fun resumeStory()
    }


    override fun getItemCount(): Int {
        return banners.size
    }

    /**
     * Yields an empty string when displayDetail or its logo is null; position must be a valid
     * index into banners, or the lookup throws.
     */
    fun getItemIcon(position: Int): String {
        return banners[position].displayDetail?.logo ?: ""
    }

    fun getItemTitle(position: Int): String {
        return banners[position].displayDetail?.title ?: ""
    }


    /**
     * Other holder types are skipped, but onCreateViewHolder only ever builds
     * StoryBannerOfferItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoryBannerOfferItemHolder -> holder.bind(banners[position], position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoryBannerOfferItemLayoutBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        // viewType is ignored, so every page uses the same layout.
        return StoryBannerOfferItemHolder(binding, viewGroup.context)
    }

    inner class StoryBannerOfferItemHolder(
        val binding: StoryBannerOfferItemLayoutBinding,
        context: Context
    ) :
        BaseViewHolder(binding.root, context) {

        private var banner: Banners? = null
        /**
         * Shared by the long-click and touch listeners so that only the release ending a long
         * press resumes playback.
         */
        private var longPressed: Boolean = false

        fun bind(banner: Banners, position: Int) {
            this.banner = banner
            // Any other mediaType changes neither view, so this recycled holder keeps whatever
            // visibility and content an earlier bind left.
            when (banner.mediaType) {
                "IMAGE" -> {
                    binding.ivOffer.visibility = View.VISIBLE
                    binding.offerLottie.visibility = View.GONE
                    binding.ivOffer.loadUrl(banner.imageUrl)
                }

                "LOTTIE" -> {
                    binding.ivOffer.visibility = View.GONE
                    binding.offerLottie.visibility = View.VISIBLE
                    // The Lottie source is IMAGE_URL plus imageUrl, while the image branch passes
                    // imageUrl as is; a null imageUrl loads nothing.
                    banner.imageUrl?.let { image ->
                        binding.offerLottie.loadAnimation(IMAGE_URL + image)
                    }

                }
            }

            binding.root.setOnLongClickListener {
                longPressed = true
                mListener?.pauseStory()
                binding.offerLottie.pauseAnimation()
                // Returning true consumes the long click, so no click fires when the finger lifts.
                true
            }
            binding.root.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                    // Only a release or cancel that ends a long press resumes playback; the ACTION_UP of a
                    // plain tap changes nothing here.
                    if (longPressed) {
                        longPressed = false
                        binding.offerLottie.resumeAnimation()
                        mListener?.resumeStory()
                    }
                }
                // Returning false lets the view's own handling run, which long-click and click
                // detection rely on.
                false
            }
            binding.root.setOnClickListener {
                if (banner.showCta == true) {
                    // The reported position is one-based and fixed at bind time, so the first page
                    // reports 1.
                    dynamicBannerCallback?.bannerClicked(viewport, banner, position + 1)
                }
            }
        }

    }
}
