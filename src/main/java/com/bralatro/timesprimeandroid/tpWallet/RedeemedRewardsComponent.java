/*
 * Declares the injection call Hilt_RedeemedRewardsFragment makes to fill a
 * RedeemedRewardsFragment's fields.
 */
package com.bralatro.timesprimeandroid.tpWallet;

public interface RedeemedRewardsComponent    {
    void injectRedeemedRewardsFragment(RedeemedRewardsFragment redeemedRewardsFragment);
}
