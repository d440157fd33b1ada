/*
 * Shows a row of offer banners for one viewport, picking one of four card layouts per banner from
 * its shape type. Each banner's type becomes a view type id in getItemViewType, which
 * onCreateViewHolder uses to inflate the matching binding and wrap it in an inner holder class.
 * Each holder's bind passes its own image, title, subtitle and card views to the adapter's shared
 * bind, so filling and click handling are shared across every shape. Clicks are sent to the
 * optional listener together with the adapter's viewport.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import app.util2.setBackgroundParseColor

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.NewRecommendedCircularOfferItemBinding
import com.bralatro.timesprimeandroid.databinding.NewRecommendedOvalOfferItemBinding
import com.bralatro.timesprimeandroid.databinding.NewRecommendedOverflowingRectangularOfferItemBinding
import com.bralatro.timesprimeandroid.databinding.NewRecommendedRectanglularOfferItemBinding
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners
import com.bralatro.timesprimeandroid.models.bannerviewport.Banners.BannerShapeType
import com.bralatro.timesprimeandroid.models.bannerviewport.Viewports
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.PlainViewHolder
import com.bralatro.timesprimeandroid.utils.HeroBannerListener
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.loadUrlAsGif
import com.bralatro.timesprimeandroid.utils.setOnClickListener

import logging.Logger

/**
 * The tag given to the base adapter includes the viewport type, so adapters for different
 * viewports get distinct names. The banners list is read on every call rather than copied, so
 * reassigning or changing it affects the next count and bind.
 */
class NewRecommendedOffersAdapter(
    private val viewport: Viewports,
    var banners: ArrayList<Banners>,
    private val newRecommendedOfferListener: HeroBannerListener?,
    tpBaseAdapterCallback: TpBaseRecyclerAdapter.Callback? = null
) : TpBaseRecyclerAdapter<RecyclerView.ViewHolder>(
    "NewRecommendedOffersAdapter-" + viewport.type, tpBaseAdapterCallback
) {
    /**
     * Used only as the log tag for the debug messages below.
     */
    val TAG = "NewRecommendedOffersAdapter"

    override fun getItemCount(): Int {
        return banners.size
    }

    /**
     * A type matching none of the four shapes becomes -1. onCreateViewHolder then turns that into
     * a blank placeholder row.
     */
    override fun getItemViewType(position: Int): Int {
        val type = banners.get(position).type
        Logger.debug(TAG, " getItemViewType ...>>>>> position " + position + "   type " + type)

        // Only these four shape types get a real layout.
        return when (type) {
            BannerShapeType.RECTANGULAR.type -> BannerShapeType.RECTANGULAR.viewTypeId
            BannerShapeType.OVAL.type -> BannerShapeType.OVAL.viewTypeId
            BannerShapeType.CIRCULAR.type -> BannerShapeType.CIRCULAR.viewTypeId
            BannerShapeType.OVERFLOWING_RECTANGULAR.type -> BannerShapeType.OVERFLOWING_RECTANGULAR.viewTypeId
            else -> -1
        }
    }

    /**
     * A holder matching none of these branches, such as the blank PlainViewHolder, is left unbound
     * and stays empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.debug(TAG, "onBindViewHolder     ... position .  " + holder + "  ")
        // Every branch passes the same banner and position, and each holder fills only the views
        // its own layout has.
        when (holder) {
            is NewRecommendedOffersOvalViewHolder -> {
                holder.bind(banners.get(position), position)
            }

            is NewRecommendedOffersCircularViewHolder -> {
                holder.bind(banners.get(position), position)
            }

            is NewRecommendedOffersRectangularViewHolder -> {
                holder.bind(banners.get(position), position)
            }
            is NewRecommendedOffersOverflowingRectangularViewHolder -> {
                holder.bind(banners.get(position), position)
            }
        }
    }

    /**
     * The view type id decides which binding is inflated. Passing false keeps the row out of the
     * parent until RecyclerView attaches it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.debug(TAG, "onCreateViewHolder >>>>>  " + viewType + " ")
        // Each matched branch returns its holder directly. Only the final else gives the
        // expression's value.
        return if (viewType == Banners.BannerShapeType.OVAL.viewTypeId) {
            val binding: NewRecommendedOvalOfferItemBinding =
                NewRecommendedOvalOfferItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            return NewRecommendedOffersOvalViewHolder(binding, viewGroup.context);
        } else if (viewType == Banners.BannerShapeType.CIRCULAR.viewTypeId) {
            val binding: NewRecommendedCircularOfferItemBinding =
                NewRecommendedCircularOfferItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            return NewRecommendedOffersCircularViewHolder(binding, viewGroup.context);
        } else if (viewType == Banners.BannerShapeType.RECTANGULAR.viewTypeId) {
            val binding: NewRecommendedRectanglularOfferItemBinding =
                NewRecommendedRectanglularOfferItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            return NewRecommendedOffersRectangularViewHolder(binding, viewGroup.context);
        } else if (viewType == Banners.BannerShapeType.OVERFLOWING_RECTANGULAR.viewTypeId) {
            val binding: NewRecommendedOverflowingRectangularOfferItemBinding =
                NewRecommendedOverflowingRectangularOfferItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            return NewRecommendedOffersOverflowingRectangularViewHolder(
                binding,
                viewGroup.context
            );
        } else {
            // Any unmatched id, such as the -1 from getItemViewType, gets an empty default layout
            // so the list still has a row at that position.
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.blank_default_view, viewGroup, false)
            PlainViewHolder(view)
        }
    }

    /**
     * Inner class so that it can reach the adapter's shared bind, listener and viewport.
     */
    inner class NewRecommendedOffersOvalViewHolder(
        val binding: NewRecommendedOvalOfferItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(banners: Banners, position: Int) {
            bind(
                banners,
                position,
                binding.recommendedT1OfferIv,
                binding.recommendedT1Title,
                binding.recommendedT1Subtitle, binding.newRecommendedOfferItemCardContainer
            )

            // Only the oval layout has a label image. It is loaded as a GIF from the banner's
            // display tag, and a missing displayDetail passes null.
            val tag = banners.displayDetail?.tag
            binding.recommendedT1LabelIv.loadUrlAsGif(tag)
        }
    }

    /**
     * Circular cards have no label image and use only the shared fields.
     */
    inner class NewRecommendedOffersCircularViewHolder(
        val binding: NewRecommendedCircularOfferItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(banners: Banners, position: Int) {
            bind(
                banners,
                position,
                binding.recommendedT2OfferIv,
                binding.recommendedT2Title,
                binding.recommendedT2Subtitle,
                binding.newRecommendedOfferItemCardContainer
            )
        }
    }

    inner class NewRecommendedOffersRectangularViewHolder(
        val binding: NewRecommendedRectanglularOfferItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(banners: Banners, position: Int) {
            bind(
                banners,
                position,
                binding.recommendedT3OfferIv,
                binding.recommendedT3Title,
                binding.recommendedT3Subtitle, binding.newRecommendedOfferItemCardContainer
            )
        }
    }

    /**
     * Its layout uses the same view ids as the rectangular layout, but it is a different binding
     * class and view type.
     */
    inner class NewRecommendedOffersOverflowingRectangularViewHolder(
        val binding: NewRecommendedOverflowingRectangularOfferItemBinding,
        context: Context
    ) : BaseViewHolder(binding.root, context) {
        fun bind(banners: Banners, position: Int) {
            bind(
                banners,
                position,
                binding.recommendedT3OfferIv,
                binding.recommendedT3Title,
                binding.recommendedT3Subtitle, binding.newRecommendedOfferItemCardContainer
            )
        }
    }

    /**
     * All four holders go through here. Each view is nullable, and a null view is simply skipped,
     * so a layout without a view still binds.
     */
    fun bind(
        banners: Banners,
        position: Int,
        recommendedOfferIv: ImageView?,
        recommendedTTitle: TextView?,
        recommendedSubtitle: TextView?,
        newRecommendedOfferCard: CardView?
    ) {
        // The banner's image URL is loaded into the offer image.
        recommendedOfferIv?.loadUrl(banners.imageUrl)

        // A missing displayDetail or title shows an empty string, so a reused row never keeps text
        // from an earlier banner.
        recommendedTTitle?.text = banners.displayDetail?.title ?: ""
        // The subtitle is parsed as HTML in legacy mode, so markup in it is rendered. A null
        // subtitle becomes empty text.
        recommendedSubtitle?.setText(
            HtmlCompat.fromHtml(
                banners.displayDetail?.subTitle ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        // The card background comes from the banner's own color value, which may be null when
        // displayDetail is missing.
        newRecommendedOfferCard?.setBackgroundParseColor(banners.displayDetail?.backgroundColor)

        // clicks are debounced; the listener gets a 1-based position
        newRecommendedOfferCard?.setOnClickListener(2000) {
            // The position is captured when the row is bound. For example, a row bound at position
            // 0 reports 1, and it keeps reporting 1 until it is bound again.
            newRecommendedOfferListener?.bannerClicked(viewport, banners, position + 1)
        }
    }
}
