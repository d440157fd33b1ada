/*
 * Shows payment offer banners in a RecyclerView, where the first entry can instead be a referral
 * banner marked by a fixed name string. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches on the holder's class. Both inner
 * holders read the shared paymentOffersList, and each widens its card when the list holds exactly
 * one item. The referral holder builds its text once, when it is created, from stored slot
 * metadata and the user's referral details. Clicks go to the optional listener: offer banners
 * report their offer, and the referral banner triggers the pay action.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.views.CustomShadowConstraintView
import org.apache.commons.lang3.StringUtils

/**
 * The list, the listener and the user details may all be null; the adapter and its holders check
 * for this before use.
 */
class PaymentOffersAdapter(
    context: Context,
    private val paymentOffersList: ArrayList<PaymentOffer>?,
    private val onPaymentOffersItemClick: PaymentOfferClickListener?,
    private val userDetailsResponse: GetUserDetailsResponse?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context
    /**
     * The referral type is 0 and the normal type is 1; getItemViewType returns one of these and
     * onCreateViewHolder compares against the referral value.
     */
    private val NORMAL_VIEW_TYPE: Int = 1
    private var REFERRAL_VIEW_TYPE: Int = 0

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        // CollectionUtils.isEmpty is true for both null and empty lists, so the non-null assertion
        // is only reached when the list exists.
        return if (CollectionUtils.isEmpty(paymentOffersList)) {
            0
        } else paymentOffersList!!.size
    }

    /**
     * For a list whose first item is named with the marker and whose second is a normal offer,
     * positions 0 and 1 give types 0 and 1; a marker item at any later position still gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        // Only the first item can be the manually added referral banner
        if (position == 0 && paymentOffersList != null && position < paymentOffersList.size) {
            val item = paymentOffersList.get(position)
            if (item != null && item.name != null && item.name.equals("REFERRAL_PAYMENT_BANNER_ADDED_MANUALLY")) {
                return REFERRAL_VIEW_TYPE
            }
        }
        return NORMAL_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The referral holder binds without a position because its text was built when the holder
        // was constructed.
        if (holder is PaymentOffersAdapter.ReferralViewedHolder) {
            (holder as PaymentOffersAdapter.ReferralViewedHolder).bind()
        } else {
            (holder as PaymentOffersAdapter.PaymentOffersViewedHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == REFERRAL_VIEW_TYPE) {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.payment_referral_banner, viewGroup, false)
            ReferralViewedHolder(v, viewGroup.context)
        } else {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.payment_offer_banner, viewGroup, false)
            PaymentOffersViewedHolder(v, viewGroup.context)
        }
    }

    /**
     * Normal banners report their PaymentOffer, while the referral banner calls onPayCtaClicked
     * with no offer.
     */
    interface PaymentOfferClickListener {
        fun onPaymentOfferClicked(paymentOffer: PaymentOffer?)
        fun onPayCtaClicked()
    }

    inner class ReferralViewedHolder(itemView: View, context: Context?) : BaseViewHolder(itemView, context), View.OnClickListener {
        var logo: ImageView = itemView.findViewById(R.id.logo)
        var header: TextView = itemView.findViewById(R.id.header)
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        private var referredText: String? = null

        init {
            itemView.setOnClickListener(this)
            // A single banner stretches to the screen width minus the side margins
            if (!CollectionUtils.isEmpty(paymentOffersList) && paymentOffersList!!.size == 1 && context != null && cardView.layoutParams != null) {
                cardView.layoutParams.width =
                    Resources.getSystem().displayMetrics.widthPixels - context.resources.getDimensionPixelOffset(
                        R.dimen.dimen_40
                    )
            }
            // The text is computed here, not in bind, so stored slot data or user details that
            // change later are not picked up by this holder.
            getSlotData()
        }

        private fun getSlotData() {
            val slotData: ReferralMetaData =
                PreferencesManager.getInstance().getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData
            referredText = slotData.v3?.ufReferedText
            // A null or blank configured text falls back to a template with the two placeholders
            // that are replaced below.
            if (StringUtils.isBlank(referredText)) {
                referredText = "Yay, #referrarName gifted you Flat #refereeAmount Off. Join now!"
            }
            var referrarName: String? = ""
            var refereeAmount: String = ""
            // Without a referral code response, both placeholders are replaced with empty strings.
            if (userDetailsResponse != null && userDetailsResponse.referralCodeResponse != null) {
                val referralCodeResponse = userDetailsResponse.referralCodeResponse
                referrarName = referralCodeResponse.referrerName
                // For example, refereeBenefits of 100 gives "₹100", so the template reads "Yay, R
                // gifted you Flat ₹100 Off. Join now!" for referrer name R.
                refereeAmount = "\u20b9" + referralCodeResponse.refereeBenefits
            }
            // A null referrer name leaves referredText null, and the header is then shown empty.
            referredText = if (referrarName != null) {
                referredText?.replace("#referrarName", referrarName)
            } else {
                null
            }
            referredText = referredText?.replace("#refereeAmount", refereeAmount)
        }

        fun bind() {
            setImageFromURL(logo, Images.REFERRAL_BOX_OPEN)
            header.text = referredText
        }

        /**
         * The listener may be null, in which case the tap does nothing.
         */
        override fun onClick(v: View) {
            if (onPaymentOffersItemClick != null) {
                onPaymentOffersItemClick.onPayCtaClicked()
            }
        }
    }

    inner class PaymentOffersViewedHolder(itemView: View, context: Context?) : BaseViewHolder(itemView, context), View.OnClickListener {
        var logo: ImageView = itemView.findViewById(R.id.logo)
        var header: TextView = itemView.findViewById(R.id.header)
        /**
         * This holder's card is a CustomShadowConstraintView, unlike the CardView in the referral
         * layout.
         */
        private val cardView: CustomShadowConstraintView = itemView.findViewById(R.id.card_view)

        init {
            itemView.setOnClickListener(this)
            if (!CollectionUtils.isEmpty(paymentOffersList) && paymentOffersList!!.size == 1 && context != null && cardView.layoutParams != null) {
                cardView.layoutParams.width =
                    Resources.getSystem().displayMetrics.widthPixels - context.resources.getDimensionPixelOffset(
                        R.dimen.dimen_40
                    )
            }
        }

        fun bind(position: Int) {
            if (position >= 0 && !CollectionUtils.isEmpty(paymentOffersList) && position < paymentOffersList!!.size) {
                val paymentOffer: PaymentOffer? = paymentOffersList?.get(position)
                if (paymentOffer != null) {
                    // The old image is cleared and the bounds are reset first, so a recycled
                    // holder does not keep showing the previous offer's logo while the new URL
                    // loads.
                    logo.setImageDrawable(null)
                    logo.layout(0, 0, 0, 0)
                    setImageFromURL(logo, paymentOffer.logo)
                    header.text = paymentOffer.header
                }
            }
        }

        override fun onClick(v: View) {
            // The position is read at click time; a value of -1 (no position) fails the check
            // below, and the click is ignored.
            val position: Int = getAdapterPosition()
            if (position >= 0 && !CollectionUtils.isEmpty(paymentOffersList)
                    && onPaymentOffersItemClick != null && position < paymentOffersList!!.size
                    && paymentOffersList.get(position) != null) {
                onPaymentOffersItemClick.onPaymentOfferClicked(paymentOffersList[position])
            }
        }
    }
}
