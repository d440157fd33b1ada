/*
 * Callbacks that a referral widget sends its host when a reward, claim, refer-now or CTA element
 * is tapped.
 */
package com.bralatro.timesprimeandroid.referral

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards

interface ReferralWidgetListener {
    fun rewardClicked(rewards: Rewards)
    fun rewardClaimNowClicked()
    fun referNowClicked()
    fun handleReferralWidgetCta(ctaDetails: CtaDetails)
}
