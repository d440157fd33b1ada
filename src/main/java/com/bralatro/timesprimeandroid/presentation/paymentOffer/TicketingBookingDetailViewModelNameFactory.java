/*
 * Makes TicketingBookingDetailViewModelName's string available as a Dagger Factory, with get()
 * delegating to the static provide() and create() returning a shared instance.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketingBookingDetailViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TicketingBookingDetailViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException on null and otherwise returns the value
    // unchanged.
    return Preconditions.checkNotNullFromProvides(TicketingBookingDetailViewModelName.provide());
  }

  private static final class InstanceHolder {
    private static final TicketingBookingDetailViewModelNameFactory INSTANCE = new TicketingBookingDetailViewModelNameFactory();
  }
}
