/*
 * Holds a mutable reward list and a reward source type. Because this is a ViewModel, both survive
 * configuration changes; they start as an empty list and REFERRAL until reassigned.
 */
package com.bralatro.timesprimeandroid.referral.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.referral.ReferralAndRewardFlowActivity

class RewardsCatalogViewModel(
    private val app: Application,
) :
    AndroidViewModel(app) {

    var rewardList : ArrayList<Rewards> = arrayListOf()
    var rewardSourceType = ReferralAndRewardFlowActivity.RewardSource.REFERRAL

}
