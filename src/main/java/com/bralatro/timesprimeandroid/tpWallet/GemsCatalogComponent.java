/*
 * Declares the injection call Hilt_GemsCatalogFragment makes to fill a GemsCatalogFragment's
 * fields.
 */
package com.bralatro.timesprimeandroid.tpWallet;

public interface GemsCatalogComponent    {
    void injectGemsCatalogFragment(GemsCatalogFragment gemsCatalogFragment);
}
