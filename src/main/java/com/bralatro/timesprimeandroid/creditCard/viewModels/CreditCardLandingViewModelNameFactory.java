/*
 * Makes the CreditCardLandingViewModelName string available as a Dagger Factory<String>, reusing a
 * single instance for every create() call.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreditCardLandingViewModelNameFactory implements Factory<String> {
  private static final class InstanceHolder {
    private static final CreditCardLandingViewModelNameFactory INSTANCE = new CreditCardLandingViewModelNameFactory();
  }

  public static CreditCardLandingViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The wrapped value is a literal, so this not-null check never throws.
    return Preconditions.<String>checkNotNullFromProvides(CreditCardLandingViewModelName.provide());
  }

  @Override
  public String get() {
    return provide();
  }
}
