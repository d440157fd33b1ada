/*
 * Provides a single fixed, fully qualified class name as a string; the private constructor
 * prevents instantiation.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

public final class TicketingBookingDetailViewModelName {
  private TicketingBookingDetailViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.paymentOffer.TicketingBookingDetailViewModel";
  }
}
