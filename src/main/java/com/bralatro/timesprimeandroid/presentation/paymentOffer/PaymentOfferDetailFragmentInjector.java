/*
 * Declares the single call that fills a PaymentOfferDetailFragment's injected members.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

// Injection entry-point
public interface PaymentOfferDetailFragmentInjector {
    void injectPaymentOfferDetailFragment(PaymentOfferDetailFragment fragment);
}
