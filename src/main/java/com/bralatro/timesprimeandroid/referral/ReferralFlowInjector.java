/*
 * Lets the component inject dependencies into ReferralAndRewardFlowActivity.
 */
package com.bralatro.timesprimeandroid.referral;

public interface ReferralFlowInjector {
    void injectReferralAndRewardFlowActivity(ReferralAndRewardFlowActivity referralAndRewardFlowActivity);
}
