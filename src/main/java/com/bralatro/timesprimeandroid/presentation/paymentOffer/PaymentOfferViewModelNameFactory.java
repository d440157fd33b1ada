/*
 * Adapts PaymentOfferViewModelName's string to Dagger's Factory interface. get() delegates to
 * provide(), which rejects null, and create() returns one lazily built instance from a nested
 * holder.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentOfferViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentOfferViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentOfferViewModelName.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentOfferViewModelNameFactory INSTANCE = new PaymentOfferViewModelNameFactory();
  }
}
