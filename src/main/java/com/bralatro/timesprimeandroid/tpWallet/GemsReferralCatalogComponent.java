/*
 * Declares the injection call Hilt_GemsReferralCatalogFragment makes to fill a
 * GemsReferralCatalogFragment's fields.
 */
package com.bralatro.timesprimeandroid.tpWallet;

public interface GemsReferralCatalogComponent    {
    void injectGemsReferralCatalogFragment(GemsReferralCatalogFragment gemsReferralCatalogFragment);
}
