/*
 * Binds a referral widget that invites a user to apply a referral code, showing an image, a
 * headline, a subtitle with benefit amounts filled in, and an apply button. The widget config is
 * read from saved preferences when the holder is created. bind fills the views from that config
 * and falls back to built-in strings and an icon where fields are missing. Taps on the apply
 * button go to the supplied ReferralActionListener.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import android.content.Context

import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.ApplyCodeWidget
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.ReferralSlotNew
import com.bralatro.timesprimeandroid.data.model.UserFeedSlotData
import com.bralatro.timesprimeandroid.databinding.RefereeWidgetBinding
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder
import com.bralatro.timesprimeandroid.utils.DataUtils

import logging.Logger

class RefereeViewHolder(private val binding: RefereeWidgetBinding, context: Context, private val isReferrer: Boolean, private val click: ReferralActionListener) :
    BaseViewHolder(binding.root, context) {
    /**
     * Read once at construction: the v3 slot of the saved referral metadata, or null when nothing
     * is stored under that key.
     */
    private var referralNewSlot: ReferralSlotNew? = PreferencesManager.getInstance().let { prefs ->
        prefs.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java)
            ?.let { (prefs.getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData).v3 }
    }
    /**
     * Read once at construction. When no feed slot data is stored, the value comes from a default
     * UserFeedSlotData, and the fallbacks in bind cover any field it leaves null.
     */
    private var applyCodeWidget: ApplyCodeWidget? =
        with((PreferencesManager.getInstance().getObject("USER_FEED_SLOT_RESPONSE", UserFeedSlotData::class.java) as UserFeedSlotData?) ?: UserFeedSlotData()) {
            applyCodeWidget
        }
    private var haveSeenLearnMore = DataUtils.getInstance().learnMore

    fun bind(userDetailsResponse: GetUserDetailsResponse?) {


        // Each amount is the rs_2 string followed by the benefit from the referral response, or
        // the rs_2 string alone when that is missing.
        val refereeAmount = context.getString(R.string.rs_2) + (userDetailsResponse?.referralCodeResponse?.refereeBenefits ?: "")
        val refererAmount = context.getString(R.string.rs_2) + (userDetailsResponse?.referralCodeResponse?.referrarBenefits ?: "")
        // In referrer mode, when the user can refer, nothing is bound.
        if (isReferrer && userDetailsResponse?.referralCodeResponse != null && userDetailsResponse.referralCodeResponse!!.canReffer) return

        binding.refereeIv.let {

            setImageFromURL(it, applyCodeWidget?.ufApplyCodeImage ?: Images.REFEREE_ICON.toString() )
        }
            binding.applyB.setOnClickListener {
                click.applyCodeGrabNowClicked()
            }
        binding.haveCodeTv?.apply {
            text = applyCodeWidget?.ufApplyCodeText ?: this@RefereeViewHolder.context.getString(R.string.got_a_referral_code)
        }
            // With refereeBenefits "50", the default text becomes "Use now & save upto " followed
            // by the rs_2 string and "50"; #referrarAmount is filled the same way.
            val referredText = applyCodeWidget?.ufApplyCodeSubText ?: "Use now & save upto #refereeAmount"
            Logger.error("referredText - $referredText + refereeAmount - $refereeAmount")
            binding.useTv.text =
                referredText
                    .replace("#referrarAmount", refererAmount)
                    .replace("#refereeAmount", refereeAmount)
        }

    /**
     * Of these callbacks, bind wires only applyCodeGrabNowClicked.
     */
    interface ReferralActionListener {

        fun shareClicked()
        fun applyCodeGrabNowClicked()
        fun infoClicked(canRefer : Boolean)
        fun campaignKnowMore()
    }
}
