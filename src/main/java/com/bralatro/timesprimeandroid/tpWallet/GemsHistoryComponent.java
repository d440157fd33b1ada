/*
 * Declares the injection call Hilt_GemsHistoryFragment makes to fill a GemsHistoryFragment's
 * fields.
 */
package com.bralatro.timesprimeandroid.tpWallet;

public interface GemsHistoryComponent    {
    void injectGemsHistoryFragment(GemsHistoryFragment gemsHistoryFragment);
}
