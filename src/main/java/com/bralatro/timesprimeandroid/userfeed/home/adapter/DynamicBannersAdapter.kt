/*
 * Feeds a RecyclerView with one viewport's banners and picks one of three item layouts for each
 * banner from its shape type. getItemViewType maps each banner's type string to a BannerShapeType
 * id, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the banner at
 * that position to the holder's bind. Each holder reports a tap to the optional HeroBannerListener
 * with the adapter's viewport, the banner and a 1-based position. The banners list is a public var
 * read by index at bind time, so it must still hold at least as many items as getItemCount last
 * reported.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralatro.timesprimeandroid.databinding.BundleSectionBannerItemBinding
import com.bralatro.timesprimeandroid.databinding.FestiveBannerItemBinding
import com.bralatro.timesprimeandroid.databinding.NavbarBannerItemBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadLottieAnimationByName
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setBgColor
import java.util.ArrayList
import logging.Logger

/**
 * The name handed to TpBaseRecyclerAdapter joins this class name and viewport.type with a hyphen,
 * so adapters for different viewport types carry different names.
 */
class DynamicBannersAdapter(
    private val viewport: Viewports, var banners: ArrayList<Banners>, private val dynamicBannerCallback: HeroBannerListener?,
    tpBaseAdapterCallback: TpBaseRecyclerAdapter.Callback? = null
) : TpBaseRecyclerAdapter<RecyclerView.ViewHolder>("DynamicBannersAdapter" + "-${viewport.type}", tpBaseAdapterCallback = tpBaseAdapterCallback) {

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun getItemViewType(position: Int): Int =
        Banners.BannerShapeType.getBannerShapeType(banners[position].type ?: "").viewTypeId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only these three holder classes are ever created in onCreateViewHolder, so the when
        // covers every holder this adapter produces.
        when (holder) {
            is FestiveBannerItemViewHolder -> {
                holder.bind(banners[position], position)
            }
            is BundleSectionBannerItemViewHolder -> {
                holder.bind(banners[position], position)
            }
            is NavbarBannerItemViewHolder -> {
                holder.bind(banners[position], position)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        Banners.BannerShapeType.TOPICAL_SECTION.viewTypeId -> {
            val binding = FestiveBannerItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            FestiveBannerItemViewHolder(binding, viewGroup.context)
        }
        Banners.BannerShapeType.BUNDLE.viewTypeId -> {
            val binding = BundleSectionBannerItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            BundleSectionBannerItemViewHolder(binding, viewGroup.context)
        }
        Banners.BannerShapeType.NAVIGATION_BAR.viewTypeId -> {
            val binding = NavbarBannerItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            NavbarBannerItemViewHolder(binding, viewGroup.context)
        }
        else -> {
            val binding = FestiveBannerItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            FestiveBannerItemViewHolder(binding, viewGroup.context)
        }
    }

    inner class FestiveBannerItemViewHolder(val binding: FestiveBannerItemBinding, context: Context) : BaseViewHolder(binding.root, context) {

        fun bind(banner: Banners, position: Int) {
            Logger.debug("DynamicBannersAdapter", " FestiveBannerItemViewHolder banners  >>> $banners")
            binding.ivBanner.loadUrl(banner.imageUrl)
            binding.tvBannerTitle.text = banner.displayDetail?.title ?: ""

            // position + 1 turns the adapter index into a 1-based rank, so the first banner
            // reports 1; the value is captured when the holder is bound.
            binding.ivBanner.setOnClickListener { dynamicBannerCallback?.bannerClicked(viewport, banner, position + 1) }
        }
    }

    inner class BundleSectionBannerItemViewHolder(val binding: BundleSectionBannerItemBinding, context: Context) :
        BaseViewHolder(binding.root, context) {

        /**
         * This is read once, when the holder is created, from the freshly inflated layout, before
         * any bind has recoloured the container; if the layout has no background it stays null.
         */
        private val defaultTitleBackground = binding.llTitleContainer.background?.constantState

        fun bind(banner: Banners, position: Int) {
            Logger.debug("DynamicBannersAdapter", " BundleSectionBannerItemViewHolder banners  >>> $banners")

            // A null or empty URL skips loading and clears ivBanner for that banner.
            if (!banner.imageUrl.isNullOrEmpty()) {
                binding.ivBanner.loadUrl(banner.imageUrl)
            } else {
                binding.ivBanner.setImageDrawable(null)
            }

            // The title container takes the supplied colour, or its layout background when none is given.
            val titleBackgroundColor = banner.displayDetail?.backgroundColor
            if (titleBackgroundColor != null) {
                binding.llTitleContainer.setBgColor(titleBackgroundColor)
            } else {
                // newDrawable builds a separate drawable from the saved state on each bind instead
                // of sharing one instance across holders; with no saved state the background is
                // set to null.
                binding.llTitleContainer.background = defaultTitleBackground?.newDrawable()
            }

            binding.tvBannerTitle.text = banner.displayDetail?.title ?: ""
            binding.tvBannerSubtitle.text = banner.displayDetail?.subTitle ?: ""
            binding.cardBanner.setOnClickListener { dynamicBannerCallback?.bannerClicked(viewport, banner, position + 1) }
        }
    }

    inner class NavbarBannerItemViewHolder(val binding: NavbarBannerItemBinding, context: Context) : BaseViewHolder(binding.root, context) {

        fun bind(banner: Banners, position: Int) {
            Logger.debug("DynamicBannersAdapter", " NavbarBannerItemViewHolder banners  >>> $banners")

            // Any other mediaType, including null, changes neither view's visibility nor content,
            // so a recycled holder keeps whatever the earlier banner left there.
            when (banner.mediaType) {
                "IMAGE" -> {
                    binding.ivBanner.visibility = View.VISIBLE
                    binding.lottieBanner.visibility = View.GONE
                    binding.ivBanner.loadUrl(banner.imageUrl)
                }
                "LOTTIE" -> {
                    binding.ivBanner.visibility = View.GONE
                    binding.lottieBanner.visibility = View.VISIBLE
                    // For LOTTIE the imageUrl field is passed as the animation name; a null value
                    // skips loading.
                    banner.imageUrl?.let { binding.lottieBanner.loadLottieAnimationByName(it) }
                }
            }

            binding.tvBannerTitle.text = banner.displayDetail?.title ?: ""
            binding.tvBannerTag.text = banner.displayDetail?.tag ?: ""
            // Tag tint, triangle colour and alpha are set only when displayDetail and its
            // backgroundColor are both present; otherwise these views keep their current state.
            banner.displayDetail?.let {
                it.backgroundColor?.let {
                    val backgroundColor = it
                    try {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse; the catch logs the value and leaves the tint, triangle colour and
                        // alpha unchanged.
                        binding.tvBannerTag.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
                        binding.ivTriangularTop.setColorFilter(Color.parseColor(backgroundColor))
                        binding.ivTriangularTop.alpha = .7f
                    } catch (e: Exception) {
                        Logger.error("DynamicBannersAdapter", "backgroundColor : $backgroundColor , Exception = ${e.message} ")
                    }
                }
            }


            binding.root.setOnClickListener { dynamicBannerCallback?.bannerClicked(viewport, banner, position + 1) }
        }
    }
}
