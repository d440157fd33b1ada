/*
 * Declares the single call that injects a TicketUserDetailFragment's dependencies.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

// Injection entry-point
public interface TicketUserDetailFragmentInjector {
    void injectTicketUserDetailFragment(TicketUserDetailFragment fragment);
}
