/*
 * Exposes PaymentOfferSharedViewModelName's string as a Dagger Factory. get() and the static
 * provide() both return it after a non-null check, and create() always hands out the same
 * instance, kept in a nested holder class.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentOfferSharedViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentOfferSharedViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentOfferSharedViewModelName.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentOfferSharedViewModelNameFactory INSTANCE = new PaymentOfferSharedViewModelNameFactory();
  }
}
