/*
 * Fills a referral widget in one of two modes chosen at construction. In referrer mode, when the
 * user details say the user can refer, it shows the user's code, subtitles with the benefit
 * amounts substituted, and info, share and copy actions. In referee mode it shows an apply-code
 * panel. Texts and image URLs come from a slot response read from PreferencesManager during init,
 * with bundled images and strings as fallbacks. Every action except copying is forwarded to
 * ReferralClickListener.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context
import android.view.View
import android.widget.Toast
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.ApplyCodeWidget
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.databinding.NewReferralWidgetBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger

class ReferralWidgetViewHolder(
    val binding: NewReferralWidgetBinding,
    context: Context,
    private val isReferrer: Boolean,
    private val click: ReferralClickListener
) :
    BaseViewHolder(binding.root, context) {
    private var slotV2Data: SlotResponseData? = null
    private var applyCodeWidget: ApplyCodeWidget? = null
    private var haveSeenLearnMore = false

    fun bind(userDetailsResponse: GetUserDetailsResponse?) {
        // Both amounts are the rs_2 string followed by the benefit value, or by nothing when the
        // response is null.
        val refereeAmount: String = context.getString(R.string.rs_2) +
                (userDetailsResponse?.referralCodeResponse?.refereeBenefits ?: "")
        val referrarAmount: String = context.getString(R.string.rs_2) +
                (userDetailsResponse?.referralCodeResponse?.referrarBenefits ?: "")

        // A referrer whose response does not allow referring matches neither branch, so no section
        // is made visible and no listeners are set.
        if (isReferrer && (userDetailsResponse?.referralCodeResponse?.canReffer == true)) {
            binding.referralCampaignCv.visibility = View.VISIBLE
            // When slot data or its image URL is missing, the bundled referrer icon is used.
            setImageFromURL(
                binding.referralImage, slotV2Data?.userFeedData?.referralWidget?.ufReferrerImage
                    ?: Images.REFERRER_ICON.toString()
            )
            binding.referrarTitle.text =
                slotV2Data?.userFeedData?.referralWidget?.ufReferrerTitle
            binding.codeTv.text = userDetailsResponse.referralCodeResponse?.referralCode ?: ""


            // Example: a subtitle "Earn #referrarAmount" with a referrer benefit of 100 becomes
            // "Earn " followed by the rs_2 string and "100"; with no slot data, the text is null.
            binding.referrerTitle1.text = slotV2Data?.userFeedData?.referralWidget
                ?.ufReferrerSubTitle1?.replace("#referrarAmount", referrarAmount)

            binding.referrerTitle2.text = slotV2Data?.userFeedData?.referralWidget
                ?.ufReferrerSubTitle2?.replace("#refereeAmount", refereeAmount)

            // The campaign card always reports true, because this branch is only reached when
            // referring is allowed.
            binding.referralCampaignCv.setOnClickListener {
                click.infoClicked(true)
            }
            binding.constraintLayout6.setOnClickListener {
                click.shareClicked()
            }
            // Copies whatever code is currently shown, which is empty when the response has none.
            binding.codeTv.setOnClickListener {
                KtxUtils.copyText(
                    context,
                    binding.codeTv.text.toString()
                )
                // The event is sent with an empty parameter map; the user details are passed
                // separately.
                val eventParams = HashMap<String, Any?>()
                CommonEvent.fireClevertapEvent(
                    context, context.getString(R.string.code_copied),
                    eventParams,
                    userDetailsResponse
                )
                Toast.makeText(context, "Referral code copied", Toast.LENGTH_SHORT).show()
            }

        } else if (!isReferrer) {
            binding.haveReferralLayout.visibility = View.VISIBLE
            setImageFromURL(
                binding.refereeIv, applyCodeWidget?.ufApplyCodeImage
                    ?: Images.REFEREE_ICON.toString()
            )

            binding.applyB.setOnClickListener { click.applyCodeGrabNowClicked() }

            binding.haveCodeTv.text =
                applyCodeWidget?.ufApplyCodeText
                    ?: context.getString(R.string.got_a_referral_code)
            // The fallback text contains only the referee placeholder.
            val referredText =
                applyCodeWidget?.ufApplyCodeSubText
                    ?: "Use now & save upto #refereeAmount"
            Logger.error("referredText - $referredText + refereeAmount - $refereeAmount")
            // Both placeholders are replaced, so a server-supplied text may use either one.
            binding.useTv.text =
                referredText.replace("#referrarAmount", referrarAmount)
                    .replace("#refereeAmount", refereeAmount)

        }
    }

    /**
     * This runs after the field initializers above, so the values set here are not overwritten by
     * their defaults.
     */
    init {
        val preferencesManager = PreferencesManager.getInstance()
        // slotV2Data stays null when nothing is stored under SLOT_RESPONSE_V2, which leaves every
        // slot-driven text null and every image on its fallback.
        if (preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) != null
        ) slotV2Data =
            preferencesManager.getObject(
                "SLOT_RESPONSE_V2",
                SlotResponseData::class.java
            ) as SlotResponseData
        // Null whenever the slot data or its user feed data is absent.
        applyCodeWidget = slotV2Data?.userFeedData?.applyCodeWidget
        haveSeenLearnMore = DataUtils.getInstance().learnMore
    }

    interface ReferralClickListener {
        fun applyCodeGrabNowClicked()
        fun campaignKnowMore()
        fun infoClicked(canRefer: Boolean)
        fun shareClicked()
    }
}
