/*
 * Shows a feed widget with a horizontally snapping carousel of exclusive-offer cards, followed by
 * one extra static card that opens the exclusives page. The outer holder sets the title, builds a
 * fresh adapter, hands a snap helper to the page indicator and wires "see all". The adapter
 * reports one more item than there are offers, and each card holder asks XclusivePresenter for the
 * offer's status. That status decides the image treatment, status tag, lock label, value row and
 * what a tap does. Each card holder owns a ViewHolderListener that forwards taps only while the
 * fragment is visible and starts the fragment's postponed enter transition after its first image
 * load finishes or fails.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FeedCallback
import app.callbacks.WidgetEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.constants.XclusiveStatus
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.TpExclusiveCardLayoutBinding
import com.bralatro.timesprimeandroid.databinding.TpExclusiveComponentBinding
import com.bralatro.timesprimeandroid.models.CategoryNameModel
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Holder for the whole exclusives widget; the offer list, feed slot data, callbacks and fragment
 * are passed straight through to the card adapter it creates.
 */
class UFTpXclusiveVH(
    val binding: TpExclusiveComponentBinding,
    context: Context,
    private val tpxOffers: ArrayList<OffersDTO>,
    private val userfeedData: UserFeedSlotData?,
    private val tpXclusiveClick: FeedCallback?,
    private val fragment: Fragment,
    private val feedInteration: WidgetEventListener? = null
) : BaseViewHolder(binding.root, context) {

    /**
     * Runs on every bind, so the impression event fires each time the widget is bound, and a new
     * adapter replaces any earlier one. The title uses the feed's header when present, else the
     * tpxclusives string resource.
     */
    fun bind() {
        feedInteration?.widgetImpressionEvent(EventConstant.TPXCLUSIVE_WIDGET)
        binding.tpExclusiveTitleTv.text = userfeedData?.xclusiveOffers?.header ?: context.getString(R.string.tpxclusives)
        binding.tpExclusiveRv.adapter =
            TPXclusiveAdapter(tpxOffers, tpXclusiveClick, userfeedData, fragment)
        // A new PagerSnapHelper is created per bind and passed to the indicator together with the
        // carousel RecyclerView.
        PagerSnapHelper().let {
            binding.indicator.attachToRecyclerView(binding.tpExclusiveRv, it)
        }
        // The category is built only from the first offer's slug and name, so the list must hold
        // at least one offer when this is tapped, or indexing [0] throws.
        binding.seeAllExclusiveTv.setOnClickListener {
            val category = CategoryNameModel().also {
                it.slug = tpxOffers[0]?.categorySlug
                it.displayName = tpxOffers[0]?.category
            }
            tpXclusiveClick?.seeAllXclsuiveOffersClicked(
                DataUtils.getCategoryName(category)
            )
        }
    }

    /**
     * Adapter for the carousel; positions 0 until tpxOffers.size are offers and the position equal
     * to tpxOffers.size is the static trailing card.
     */
    class TPXclusiveAdapter(
        private val tpxOffers: ArrayList<OffersDTO>,
        private val tpXclusiveClick: FeedCallback?,
        private val userfeedData: UserFeedSlotData?,
        private val fragment: Fragment
    ) :
        RecyclerView.Adapter<TPXclusiveAdapter.ViewHolder>() {

        /**
         * Card holder; each instance makes its own ViewHolderListener, so the once-only transition
         * flag is per holder, not shared across cards.
         */
        class ViewHolder(
            val binding: TpExclusiveCardLayoutBinding,
            context: Context,
            private val fragment: Fragment,
            private val tpXclusiveClick: FeedCallback?,
            private val userfeedData: UserFeedSlotData?,
        ) : BaseViewHolder(binding.root, context) {
            private val viewHolderListener =
                ViewHolderListener(tpXclusiveClick, fragment)

            /**
             * Only resets the sub-header view; showOfferValueText calls it first so a recycled
             * holder never keeps a sub-header from an earlier card.
             */
            private fun setInitVisibilityOfView(visilibity: Int) {
                binding.subHeaderTv.visibility = visilibity
            }

            /**
             * Picks one of four image treatments: LIVE, RSVP or NULL with a non-blank
             * xclusiveImage loads it in colour through Glide; MISSED with an image loads it
             * greyscale; STATIC shows the feed background or the default image without gradients;
             * anything else hides the image and both gradients. For example, LIVE with a blank
             * xclusiveImage falls through to the last branch.
             */
            private fun showOfferImage(extraInfoMap: HashMap<String, String>?, status: XclusiveStatus?) {
                binding.offerIv.visibility = View.VISIBLE
                if ((status == XclusiveStatus.RSVP || status == XclusiveStatus.LIVE || status == XclusiveStatus.NULL) && StringUtils.isNotBlank(extraInfoMap?.get("xclusiveImage"))) {
                    // The transition name is cleared before loading and set to an empty string
                    // only in onResourceReady, so it is non-null only after a successful load.
                    binding.offerIv.transitionName = null
                    Glide.with(fragment)
                            .load(IMAGE_URL + extraInfoMap?.get("xclusiveImage"))
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    // Handler() binds to the calling thread's looper, so starting
                                    // the transition is deferred until after this callback
                                    // returns. Failure still calls onLoadCompleted so a postponed
                                    // transition is not left waiting, and returning false lets
                                    // Glide carry on with its normal handling of the target.
                                    Handler().post(Runnable { viewHolderListener.onLoadCompleted() })
                                    return false
                                }

                                override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    binding.offerIv.transitionName = ""
                                    Handler().post(Runnable { viewHolderListener.onLoadCompleted() })
                                    return false
                                }
                            }).into(binding.offerIv)
                    // Clears any greyscale filter a recycled holder may still carry from a MISSED
                    // card.
                    binding.offerIv.setColorFilter(null)
                    binding.gradientV.visibility = View.VISIBLE
                    binding.secondaryGradientV.visibility = View.VISIBLE
                } else if (status == XclusiveStatus.MISSED && StringUtils.isNotBlank(extraInfoMap?.get("xclusiveImage"))) {
                    setImageFromURL(binding.offerIv, extraInfoMap?.get("xclusiveImage"))
                    val matrix = ColorMatrix()
                    // Saturation 0 turns the image fully greyscale to mark a missed offer.
                    matrix.setSaturation(0F)

                    val filter = ColorMatrixColorFilter(matrix)
                    binding.offerIv.colorFilter = filter
                    binding.gradientV.visibility = View.VISIBLE
                    binding.secondaryGradientV.visibility = View.VISIBLE
                } else if (status == XclusiveStatus.STATIC) {
                    // Static card: uses the slot's xclusiveBGImage when present, else the
                    // TP_EXCLUSIVE default, in colour and with the gradients hidden.
                    setImageFromURL(
                        binding.offerIv,
                        userfeedData?.xclusiveOffers?.xclusiveBGImage ?: Images.TP_EXCLUSIVE.toString()
                    )
                    binding.offerIv.setColorFilter(null)
                    binding.gradientV.visibility = View.GONE
                    binding.secondaryGradientV.visibility = View.GONE
                } else {
                    binding.offerIv.visibility = View.GONE
                    binding.gradientV.visibility = View.GONE
                    binding.secondaryGradientV.visibility = View.GONE
                }
            }

            /**
             * Every branch sets both statusTv and missedCl, so a recycled card never shows a stale
             * tag. Tag texts come from extraInfoMap and fall back to fixed labels when the key is
             * absent.
             */
            private fun showOfferStatus(
                status: XclusiveStatus?,
                extraInfoMap: HashMap<String, String>?
            ) {
                when (status) {
                    XclusiveStatus.LIVE -> {
                        binding.missedCl.visibility = View.GONE
                        binding.statusTv.visibility = View.VISIBLE
                        binding.statusTv.setBackgroundResource(R.drawable.live_bg)
                        binding.statusTv.text = extraInfoMap?.get("xclusiveLiveNowStateTag") ?: "Live Now"
                    }
                    XclusiveStatus.RSVP -> {
                        binding.missedCl.visibility = View.GONE
                        binding.statusTv.visibility = View.VISIBLE
                        binding.statusTv.setBackgroundResource(R.drawable.rsvp_bg)
                        binding.statusTv.text = extraInfoMap?.get("xclusiveRsvpStateTag") ?: "Book Now"
                    }
                    XclusiveStatus.MISSED -> {
                        binding.statusTv.visibility = View.GONE
                        binding.missedCl.visibility = View.VISIBLE
                        binding.missedTv.text = extraInfoMap?.get("xclusiveJustMissedStateTag") ?: "Just Missed"
                    }
                    else -> {
                        binding.missedCl.visibility = View.GONE
                        binding.statusTv.visibility = View.GONE
                    }
                }
            }

            /**
             * Shows the membership label only for locked offers.
             */
            private fun showLock(locked: Boolean) {
                if (locked) {
                    binding.membershipTv.visibility = View.VISIBLE
                } else {
                    binding.membershipTv.visibility = View.GONE
                }
            }

            /**
             * Blank or null headers hide the header view instead of showing empty text.
             */
            private fun showOfferHeaderText(header: String?) {
                if (StringUtils.isNotBlank(header)) {
                    binding.offerHeaderTv.visibility = View.VISIBLE
                    binding.offerHeaderTv.text = header
                } else {
                    binding.offerHeaderTv.visibility = View.GONE
                }
            }

            /**
             * Fills the value row by priority: a non-blank xclusiveDate wins, then any price, then
             * the offer's sub-header, otherwise the row is hidden. Callers that pass only
             * extraInfoMap leave offersDTO and xclusiveStatus null, which rules out the sub-header
             * branch.
             */
            private fun showOfferValueText(
                extraInfoMap: HashMap<String, String>?,
                offersDTO: OffersDTO? = null,
                xclusiveStatus: XclusiveStatus? = null
            ) {
                setInitVisibilityOfView(View.GONE)
                // The icon is made visible up front because only the sub-header branch hides it,
                // so recycled holders regain it.
                binding.offerIconIv.visibility = View.VISIBLE
                if (StringUtils.isNotBlank(extraInfoMap?.get("xclusiveDate"))) {
                    binding.offerValueCl.visibility = View.VISIBLE
                    binding.offerIconIv.setImageResource(R.drawable.ic_clock)
                    binding.offerTv1.visibility = View.GONE
                    binding.offerTv2.visibility = View.GONE
                    binding.offerTv3.visibility = View.VISIBLE
                    // Builds the date text, then appends a space, the bullet_format string, a
                    // space and the duration only when xclusiveDuration is non-blank; with a date
                    // but no duration the row shows just the date.
                    val timeValue = StringBuilder().also { timeStr ->
                        timeStr.append(extraInfoMap?.get("xclusiveDate"))
                        if (StringUtils.isNotBlank(extraInfoMap?.get("xclusiveDuration"))) {
                            timeStr.append(" ${context.getString(R.string.bullet_format)} ${extraInfoMap?.get("xclusiveDuration")}")
                        }
                    }.toString()
                    binding.offerTv3.text = timeValue
                } else if (StringUtils.isNotBlank(extraInfoMap?.get("xclusiveSellingPrice"))
                        || StringUtils.isNotBlank(extraInfoMap?.get("xclusiveDiscountedPrice"))
                ) {
                    // Price branch: offerTv1 is shown but gets no text here, offerTv2 shows the
                    // selling price and offerTv3 the discounted price, each only when non-blank.
                    // With only a discounted price, offerTv1 and offerTv3 are visible and offerTv2
                    // stays hidden.
                    binding.offerValueCl.visibility = View.VISIBLE
                    binding.offerIconIv.setImageResource(R.drawable.ic_rupee)
                    binding.offerTv1.visibility = View.VISIBLE
                    binding.offerTv2.visibility = View.GONE
                    binding.offerTv3.visibility = View.GONE
                    if (StringUtils.isNotBlank(extraInfoMap?.get("xclusiveSellingPrice"))) {
                        binding.offerTv2.visibility = View.VISIBLE
                        binding.offerTv2.text = extraInfoMap?.get("xclusiveSellingPrice")
                    }
                    if (StringUtils.isNotBlank(extraInfoMap?.get("xclusiveDiscountedPrice"))) {
                        binding.offerTv3.visibility = View.VISIBLE
                        binding.offerTv3.text = extraInfoMap?.get("xclusiveDiscountedPrice")
                    }
                } else {
                    // The sub-header shows only when it is non-blank and the status is set and is
                    // not MISSED; in that case the row holds just the sub-header text, with the
                    // icon and all three offer texts hidden.
                    if(offersDTO?.subHeader !=null && !offersDTO.subHeader?.isBlank()!! && xclusiveStatus!=null && xclusiveStatus != XclusiveStatus.MISSED) {
                        binding.offerValueCl.visibility = View.VISIBLE
                        binding.offerTv1.visibility = View.GONE
                        binding.offerTv2.visibility = View.GONE
                        binding.offerTv3.visibility = View.GONE
                        binding.offerIconIv.visibility = View.GONE
                        binding.subHeaderTv.text = offersDTO.subHeader
                        binding.subHeaderTv.visibility = View.VISIBLE

                    }else{
                        binding.offerValueCl.visibility = View.GONE

                    }
                }

            }

            /**
             * Position equal to tpxOffers.size is the static card, which clears lock, status,
             * header and value row and opens the exclusives page on tap. Every other position is
             * styled by the presenter's status for that offer's extraInfoMap.
             */
            fun bind(
                tpxOffers: ArrayList<OffersDTO>,
                userfeedData: UserFeedSlotData?,
                position: Int
            ) {
                if (position == tpxOffers.size) {
                    showOfferImage(null, XclusiveStatus.STATIC)
                    showLock(false)
                    showOfferStatus(null, null)
                    showOfferHeaderText(null)
                    showOfferValueText(null)
                    itemView.setOnClickListener {
                        tpXclusiveClick?.onTPXclusivePage()
                    }
                } else {
                    val tpxOffer = tpxOffers[position]
                    // Logs the computed status on every bind, which asks the presenter a second
                    // time for the same map.
                    Logger.error("getOfferStatus $position - ${XclusivePresenter.getInstance().getOfferStatus(tpxOffer.extraInfoMap)}")
                    when (XclusivePresenter.getInstance().getOfferStatus(tpxOffer.extraInfoMap)) {
                        XclusiveStatus.LIVE -> {
                            showOfferImage(tpxOffer.extraInfoMap, XclusiveStatus.LIVE)
                            // isLocked is force-unwrapped here and in the RSVP and NULL branches,
                            // so those offers must carry a non-null isLocked or binding throws.
                            showLock(tpxOffer?.isLocked!!)
                            showOfferStatus(XclusiveStatus.LIVE, tpxOffer.extraInfoMap)
                            showOfferHeaderText(tpxOffer.header)
                            showOfferValueText(tpxOffer.extraInfoMap, tpxOffer, XclusiveStatus.LIVE)
                            // Tapping a live card passes the offer image view along as the shared
                            // transition view, together with the offer and the full list.
                            itemView.setOnClickListener {
                                viewHolderListener.onItemClicked(
                                    binding.offerIv,
                                    tpxOffer,
                                    tpxOffers,
                                    userfeedData
                                )
                            }
                        }
                        XclusiveStatus.RSVP -> {
                            showOfferImage(tpxOffer?.extraInfoMap, XclusiveStatus.RSVP)
                            showLock(tpxOffer?.isLocked!!)
                            showOfferStatus(XclusiveStatus.RSVP, tpxOffer.extraInfoMap)
                            showOfferHeaderText(tpxOffer.header)
                            showOfferValueText(tpxOffer?.extraInfoMap, tpxOffer, XclusiveStatus.RSVP)
                            itemView.setOnClickListener {
                                viewHolderListener.onItemClicked(
                                    binding.offerIv,
                                    tpxOffer,
                                    tpxOffers,
                                    userfeedData
                                )
                            }

                        }
                        // Missed offers are never shown as locked, get no value row because no
                        // status is passed, and a tap goes to onMissedClick instead of opening the
                        // offer.
                        XclusiveStatus.MISSED -> {
                            showOfferImage(tpxOffer.extraInfoMap, XclusiveStatus.MISSED)
                            showLock(false)
                            showOfferStatus(XclusiveStatus.MISSED, tpxOffer?.extraInfoMap)
                            showOfferHeaderText(tpxOffer.header)
                            showOfferValueText(null)
                            itemView.setOnClickListener {
                                tpXclusiveClick?.onMissedClick()
                            }
                        }
                        // NULL status is treated like a bookable offer but without a status tag;
                        // the value row may still show the sub-header because a non-null status is
                        // passed.
                        XclusiveStatus.NULL -> {
                            showOfferImage(tpxOffer.extraInfoMap, XclusiveStatus.NULL)
                            showLock(tpxOffer?.isLocked!!)
                            showOfferStatus(null, null)
                            showOfferHeaderText(tpxOffer.header)
                            showOfferValueText(tpxOffer?.extraInfoMap, tpxOffer, XclusiveStatus.NULL)
                            itemView.setOnClickListener {
                                viewHolderListener.onItemClicked(
                                    binding.offerIv,
                                    tpxOffer,
                                    tpxOffers,
                                    userfeedData
                                )
                            }
                        }
                        // Nothing is set for this status, so the card keeps whatever views and
                        // click listener the holder last had.
                        XclusiveStatus.STATIC -> {
                        }
                    }
                }
            }
        }

        /**
         * One extra item for the static trailing card; for example, 3 offers give 4 items, with
         * position 3 being the static card.
         */
        override fun getItemCount(): Int {
            return tpxOffers.size + 1
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(tpxOffers, userfeedData, position)
        }

        /**
         * Inflates with the parent for layout parameters but without attaching, since RecyclerView
         * adds the view itself.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = TpExclusiveCardLayoutBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return ViewHolder(
                binding,
                viewGroup.context,
                fragment,
                tpXclusiveClick,
                userfeedData
            )
        }
    }

    /**
     * Bridges card events to the feed callback and the hosting fragment's postponed enter
     * transition.
     */
    class ViewHolderListener(
        private val tpXclusiveClick: FeedCallback?,
        private val fragment: Fragment
    ) {
        /**
         * Starts false; flipped to true by the first onLoadCompleted call on this listener.
         */
        private val enterTransitionStarted = AtomicBoolean()

        fun onItemClicked(
            transitionV: View,
            offersDTO: OffersDTO,
            tpxOffers: ArrayList<OffersDTO>?,
            userfeedData: UserFeedSlotData?
        ) {
            // Taps are ignored unless the fragment is currently visible.
            if (fragment.isVisible)
                tpXclusiveClick?.xclusiveOfferClicked(offersDTO, transitionV, tpxOffers)
        }

        // Starts the postponed enter transition only once
        fun onLoadCompleted() {
            // getAndSet returns the old value, so only the first call sees false and goes on;
            // every later call, even from a second image load, returns early.
            if (enterTransitionStarted.getAndSet(true)) {
                return
            }
            fragment.startPostponedEnterTransition()
        }
    }
}
