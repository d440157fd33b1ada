/*
 * Holds the referral values shown on a BenefitListingView. initData picks a referral response and
 * copies its amounts, with a ₹ prefix, along with the link, code and earnings. It then calls
 * getSlotData, which reads cached slot metadata from preferences and builds referrerText.
 * userDetailsResponse must be set before initData for the fallback response to be used.
 */
package com.bralatro.timesprimeandroid.referral

import benefitlisting.BenefitListingView
import com.bralatro.timesprimeandroid.BasePresenter
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.ReferralSlotNew
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.ReferralResponse
import org.apache.commons.lang3.StringUtils

class ReferralPresenter : BasePresenter<BenefitListingView>() {

    var refereeAmount: String? = null
    var referralAmount: String? = null
    var earnings: String? = null
    var referrerText: String? = null
    private var referralResponse: ReferralResponse? = null
    private var referralLink: String? = null
    var referralCode: String? = null
    var hiwList: ArrayList<String>? = null

    var referralNewSlot: ReferralSlotNew? = null
    var userDetailsResponse : GetUserDetailsResponse? = null


    private fun getSlotData() {
        val slotResponse = PreferencesManager.getInstance()
            .getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java) as ReferralMetaData?
        this.referralNewSlot = slotResponse?.v3
        hiwList = slotResponse?.infoReferrerHowItWorks
        // A blank or missing slot text falls back to the fixed sentence, which still contains the
        // #refereeAmount placeholder.
        referrerText = if (StringUtils.isNotBlank(referralNewSlot?.referrerText)) referralNewSlot?.referrerText else "Refer a friend today & earn #refereeAmount Paytm cash per successful referral, upto ₹50,000"
        // The placeholder takes referralAmount, the referrer benefit, so "₹100" gives "earn ₹100
        // Paytm cash". A null amount leaves an empty gap.
        referrerText = referrerText?.replace("#refereeAmount", referralAmount ?: "")
    }

    fun initData(referralResponse: ReferralResponse?) {
        // A null argument falls back to the user details' referral response. If both are null, the
        // fields keep their earlier values.
        this.referralResponse = referralResponse ?: this.userDetailsResponse?.referralCodeResponse
        this.referralResponse?.let {
            this.referralAmount = "₹" + it.referrarBenefits
            this.refereeAmount = "₹" + it.refereeBenefits
            this.referralLink = it.referralLink
            this.referralCode = it.referralCode
            this.earnings = "₹" + it.totalEarnings
        }

        // This must run after referralAmount is set, because getSlotData puts that amount into
        // referrerText.
        getSlotData()
    }
}
