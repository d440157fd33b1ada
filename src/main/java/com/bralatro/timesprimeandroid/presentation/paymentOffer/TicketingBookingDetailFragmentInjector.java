/*
 * Declares the one method that fills a TicketingBookingDetailFragment's injected fields.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

// Injection entry-point
public interface TicketingBookingDetailFragmentInjector {
    void injectTicketingBookingDetailFragment(TicketingBookingDetailFragment fragment);
}
