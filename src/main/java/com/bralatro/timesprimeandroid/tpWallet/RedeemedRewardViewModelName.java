/*
 * Supplies the fixed, fully qualified class name string for the redeemed reward view model through
 * provide; the private constructor blocks instances.
 */
package com.bralatro.timesprimeandroid.tpWallet;

public final class RedeemedRewardViewModelName {
    private RedeemedRewardViewModelName() {
    }

    public static String provide() {
        return "com.bralatro.timesprimeandroid.tpWallet.RedeemedRewardViewModel";
    }

}
