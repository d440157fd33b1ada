/*
 * Serves the string returned by TicketSlotViewModelKey.provide() as a Dagger Factory. get() and
 * provide() pass it through a non-null check, and create() returns one instance held by a nested
 * class.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketUserDetailViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TicketUserDetailViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TicketSlotViewModelKey.provide());
  }

  private static final class InstanceHolder {
    private static final TicketUserDetailViewModelNameFactory INSTANCE = new TicketUserDetailViewModelNameFactory();
  }
}
