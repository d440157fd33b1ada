/*
 * Shows a titled card that holds a list of offers. Each offer gets an image, lock label, status
 * tag, header and a date or price line. The outer bind takes the heading from a UserFeedSlotData
 * cached in PreferencesManager, tints the card and installs a fresh SuggestedEventAdapter on seRv.
 * The adapter inflates one inner ViewHolder per offer and hands each of them the same
 * ClickListener. Each inner bind asks XclusivePresenter for the offer's SuggestedEventStatus and
 * runs show* helpers that read keys from the offer's extraInfoMap. A tap reports the offer
 * together with its image view, which gives the listener a view for a shared-element transition.
 */
package com.bralatro.timesprimeandroid.offerDetails.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.SuggestedEventStatus
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.OdpTpxclusiveViewBinding
import com.bralatro.timesprimeandroid.databinding.TpExclusiveSuggestedCardBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils

class ODTpXclusiveVH(
    val binding: OdpTpxclusiveViewBinding,
    context: Context,
    private val clickListener: ClickListener
) :
    BaseViewHolder(binding.root, context) {

    /**
     * Implemented by the caller of the outer holder and passed down unchanged through the adapter
     * to every inner holder. transitionV is always the tapped card's offerIv.
     */
    interface ClickListener {
        fun onItemClicked(transitionV: View, offersDTO: OffersDTO)
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the item count follows that list's
     * current size. Each bind receives the whole list plus a position and looks the offer up
     * itself.
     */
    class SuggestedEventAdapter(
        private val tpxOffers: ArrayList<OffersDTO>,
        private val clickListener: ClickListener
    ) : RecyclerView.Adapter<SuggestedEventAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return tpxOffers.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(tpxOffers, position)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself, while the
            // parent still supplies layout params.
            val binding: TpExclusiveSuggestedCardBinding = TpExclusiveSuggestedCardBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return ViewHolder(binding, viewGroup.context, clickListener)
        }

        class ViewHolder(
            val binding: TpExclusiveSuggestedCardBinding,
            context: Context,
            private val clickListener: ClickListener,
        ) :
            BaseViewHolder(binding.root, context) {

            /**
             * membershipTv acts as the lock label and shows only for locked offers. bind maps a
             * null offer or a null isLocked to unlocked.
             */
            private fun showLock(isLocked: Boolean) {
                if (isLocked) {
                    binding.membershipTv.visibility = View.VISIBLE
                } else {
                    binding.membershipTv.visibility = View.GONE
                }
            }

            private fun showOfferHeaderText(text: String?) {
                // A null, empty or whitespace-only header hides the view, so a recycled holder
                // does not keep the previous offer's text.
                if (StringUtils.isNotBlank(text)) {
                    binding.offerHeaderTv.visibility = View.VISIBLE
                    binding.offerHeaderTv.text = text
                } else {
                    binding.offerHeaderTv.visibility = View.GONE
                }
            }

            private fun showOfferImage(
                hashMap: HashMap<String, String>?,
                suggestedEventStatus: SuggestedEventStatus
            ) {
                // The image appears only for RSVP, LIVE or NULL status and only when xclusiveImage
                // is not blank. The URL is IMAGE_URL followed by that value. In every other case
                // the image and its gradient overlay are hidden together.
                if (suggestedEventStatus == SuggestedEventStatus.RSVP || suggestedEventStatus == SuggestedEventStatus.LIVE || suggestedEventStatus == SuggestedEventStatus.NULL) {
                    if (StringUtils.isNotBlank(hashMap?.get("xclusiveImage"))) {
                        binding.offerIv.visibility = View.VISIBLE
                        // Clearing the transition name first stops a recycled view from keeping
                        // the previous offer's name while the new image loads.
                        binding.offerIv.transitionName = null
                        Glide.with(context)
                            .load(IMAGE_URL + hashMap?.get("xclusiveImage"))
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>, isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide handle the failure as it normally
                                    // would, and the transition name stays null.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable, model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // The shared-element transition name is only set once the image has loaded
                                    binding.offerIv.transitionName =
                                        (hashMap?.get("xclusiveImage") + DataUtils.getInstance()
                                            .random())
                                    return false
                                }
                            })
                            .into(binding.offerIv)
                        binding.gradientV.visibility = View.VISIBLE
                    } else {
                        binding.offerIv.visibility = View.GONE
                        binding.gradientV.visibility = View.GONE
                    }
                } else {
                    binding.offerIv.visibility = View.GONE
                    binding.gradientV.visibility = View.GONE
                }
            }

            private fun showOfferStatus(
                suggestedEventStatus: SuggestedEventStatus?,
                hashMap: HashMap<String, String>?
            ) {
                // RSVP and LIVE show a tag with its own background, and the text comes from the
                // map with a fixed fallback. The fallback is used only when the key is absent or
                // the map is null, so an empty value shows an empty tag. missedCl is hidden in
                // every branch.
                when (suggestedEventStatus) {
                    SuggestedEventStatus.RSVP -> {
                        binding.missedCl.visibility = View.GONE
                        binding.statusTv.visibility = View.VISIBLE
                        binding.statusTv.setBackgroundResource(R.drawable.rsvp_bg)
                        binding.statusTv.text = hashMap?.get("xclusiveRsvpStateTag") ?: "Book Now"
                    }
                    SuggestedEventStatus.LIVE -> {
                        binding.missedCl.visibility = View.GONE
                        binding.statusTv.visibility = View.VISIBLE
                        binding.statusTv.setBackgroundResource(R.drawable.live_bg)
                        binding.statusTv.text = hashMap?.get("xclusiveLiveNowStateTag") ?: "Live Now"
                    }
                    else -> {
                        binding.missedCl.visibility = View.GONE
                        binding.statusTv.visibility = View.GONE
                    }
                }
            }

            private fun showOfferValueText(hashMap: HashMap<String, String>?) {
                // The date takes priority over prices. With xclusiveDate "D" and xclusiveDuration
                // "T" the text is "D", bullet_format, "T" joined by spaces, and a blank duration
                // leaves just "D". In this branch only offerTv3 is visible, next to a clock icon.
                if (StringUtils.isNotBlank(hashMap?.get("xclusiveDate"))) {
                    binding.offerValueCl.visibility = View.VISIBLE
                    binding.offerIconIv.setImageResource(R.drawable.ic_clock)
                    binding.offerTv1.visibility = View.GONE
                    binding.offerTv2.visibility = View.GONE
                    binding.offerTv3.visibility = View.VISIBLE
                    var text = hashMap?.get("xclusiveDate")
                    if (StringUtils.isNotBlank(hashMap?.get("xclusiveDuration"))) {
                        text = "$text ${context.getString(R.string.bullet_format)} ${
                            hashMap?.get("xclusiveDuration")
                        }"
                    }
                    binding.offerTv3.text = text
                } else if (StringUtils.isNotBlank(hashMap?.get("xclusiveSellingPrice")) || StringUtils.isNotBlank(
                        hashMap?.get("xclusiveDiscountedPrice")
                    )
                ) {
                    // The price layout uses a rupee icon and always shows offerTv1, with selling
                    // price in offerTv2 and discounted price in offerTv3. Each price view is
                    // hidden when its value is blank. Example: selling "999" with a blank discount
                    // shows offerTv1 and offerTv2 only.
                    binding.offerValueCl.visibility = View.VISIBLE
                    binding.offerIconIv.setImageResource(R.drawable.ic_rupee)
                    binding.offerTv1.visibility = View.VISIBLE
                    if (StringUtils.isNotBlank(hashMap?.get("xclusiveSellingPrice"))) {
                        binding.offerTv2.visibility = View.VISIBLE
                        binding.offerTv2.text = hashMap?.get("xclusiveSellingPrice")
                    } else {
                        binding.offerTv2.visibility = View.GONE
                    }
                    if (StringUtils.isNotBlank(hashMap?.get("xclusiveDiscountedPrice"))) {
                        binding.offerTv3.visibility = View.VISIBLE
                        binding.offerTv3.text = hashMap?.get("xclusiveDiscountedPrice")
                    } else {
                        binding.offerTv3.visibility = View.GONE
                    }
                } else {
                    // With no date and no prices the whole value row is hidden.
                    binding.offerValueCl.visibility = View.GONE
                }
            }

            fun bind(
                tpxOffers: ArrayList<OffersDTO>,
                pos: Int
            ) {
                // ArrayList.get throws IndexOutOfBoundsException if pos is outside the list, so
                // the adapter's count and the list must agree.
                val offer: OffersDTO? = tpxOffers[pos]
                // Logs the result of getOfferStatus, which is a different presenter call from
                // getSuggestedEventStatus, the one that picks the branch below.
                Logger.error("getOfferStatus $pos - ${XclusivePresenter.instance.getOfferStatus(offer?.extraInfoMap)}")
                // RSVP, LIVE and NULL run the same sequence of steps, differing only in the status
                // passed on. Any other status hides the image and status tag and clears the click.
                when (XclusivePresenter.instance.getSuggestedEventStatus(offer?.extraInfoMap)) {
                    SuggestedEventStatus.RSVP -> {
                        showOfferImage(offer?.extraInfoMap, SuggestedEventStatus.RSVP)
                        showLock(offer?.isLocked == true)
                        showOfferStatus(
                            SuggestedEventStatus.RSVP,
                            offer?.extraInfoMap
                        )
                        showOfferHeaderText(offer?.header)
                        showOfferValueText(offer?.extraInfoMap)
                        // The listener is set again on every bind because holders are recycled. It
                        // skips a null offer and otherwise passes offerIv, whose transition name
                        // was set when its image loaded.
                        binding.root.setOnClickListener {
                            if (offer != null) {
                                clickListener.onItemClicked(binding.offerIv, offer)
                            }
                        }
                    }
                    SuggestedEventStatus.LIVE -> {
                        showOfferImage(offer?.extraInfoMap, SuggestedEventStatus.LIVE)
                        showLock(offer?.isLocked == true)
                        showOfferStatus(
                            SuggestedEventStatus.LIVE,
                            offer?.extraInfoMap
                        )
                        showOfferHeaderText(offer?.header)
                        showOfferValueText(offer?.extraInfoMap)
                        binding.root.setOnClickListener {
                            if (offer != null) {
                                clickListener.onItemClicked(binding.offerIv, offer)
                            }
                        }
                    }
                    SuggestedEventStatus.NULL -> {
                        showOfferImage(offer?.extraInfoMap, SuggestedEventStatus.NULL)
                        showLock(offer?.isLocked == true)
                        // Passing null sends showOfferStatus into its else branch, which hides the
                        // status tag for offers without a status.
                        showOfferStatus(null, null)
                        showOfferHeaderText(offer?.header)
                        showOfferValueText(offer?.extraInfoMap)
                        binding.root.setOnClickListener {
                            if (offer != null) {
                                clickListener.onItemClicked(binding.offerIv, offer)
                            }
                        }
                    }
                    else -> {
                        // showOfferImage is not called here, so the image and gradient are hidden
                        // directly. The click listener is removed so a recycled holder does not
                        // open an offer from an earlier bind.
                        binding.offerIv.visibility = View.GONE
                        binding.gradientV.visibility = View.GONE
                        showLock(offer?.isLocked == true)
                        showOfferStatus(null, null)
                        showOfferHeaderText(offer?.header)
                        showOfferValueText(offer?.extraInfoMap)
                        binding.root.setOnClickListener(null)
                    }
                }
            }

        }

    }

    /**
     * tpxOffers must not be null, because the !! below throws NullPointerException. themeColor
     * must be a colour string that Color.parseColor accepts.
     */
    fun bind(tpxOffers: ArrayList<OffersDTO>?, themeColor: String) {
        var texts = context.getString(R.string.suggested_events)
        val offLine = PreferencesManager.getInstance()
        var data: UserFeedSlotData? = null
        // The cached slot response is read twice, once for the null check and once for use. The
        // heading defaults to suggested_events and is replaced by xclusiveOffers.odpHeader when
        // the cache holds one. A missing xclusiveOffers or odpHeader falls back to the default.
        if (offLine.getObject(
                "USER_FEED_SLOT_RESPONSE",
                UserFeedSlotData::class.java
            ) !== null
        ) {
            data =
                offLine.getObject(
                    "USER_FEED_SLOT_RESPONSE",
                    UserFeedSlotData::class.java
                ) as UserFeedSlotData
            texts = data?.xclusiveOffers?.odpHeader ?: context.getString(R.string.suggested_events)
        }
        binding.seTv.text = texts
        binding.htuCv.setCardBackgroundColor(Color.parseColor(themeColor))
        // A new adapter is created on every bind and holds the same list reference, so later
        // changes to that list show only after the adapter is notified.
        binding.seRv.adapter = SuggestedEventAdapter(tpxOffers!!, clickListener)
    }

}
