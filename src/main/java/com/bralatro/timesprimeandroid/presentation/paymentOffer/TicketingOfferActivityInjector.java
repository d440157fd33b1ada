/*
 * Declares the single call that injects a TicketingOfferActivity's members.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

// Injection entry-point
public interface TicketingOfferActivityInjector {
    void injectTicketingOfferActivity(TicketingOfferActivity activity);
}
