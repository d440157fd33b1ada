/*
 * Wraps PaymentSummaryViewModelName's string in a Dagger Factory. get() forwards to the static
 * provide(), which throws on null, and create() returns a single instance initialized on first use
 * of a nested holder class.
 */
package com.bralatro.timesprimeandroid.presentation.paymentSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSummaryViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentSummaryViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentSummaryViewModelName.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentSummaryViewModelNameFactory INSTANCE = new PaymentSummaryViewModelNameFactory();
  }
}
