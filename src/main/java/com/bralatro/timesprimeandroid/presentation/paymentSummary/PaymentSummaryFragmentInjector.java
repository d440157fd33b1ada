/*
 * Declares the single call that injects a PaymentSummaryFragment's members.
 */
package com.bralatro.timesprimeandroid.presentation.paymentSummary;

// Injection entry-point
public interface PaymentSummaryFragmentInjector {
    void injectPaymentSummaryFragment(PaymentSummaryFragment fragment);
}
