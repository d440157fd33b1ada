package com.bralatro.timesprimeandroid.presentation.unusedOffer;

/**
 * Injection entry point for OdpLiteFragment, called from HiltFragmentBase.inject.
 */
public interface OdpLiteFragmentComponent {
    void injectOdpLiteFragment(OdpLiteFragment offerDetailsFragment);
}
