/*
 * Exposes SubscriptionPlansViewModelName's string as a Dagger Factory: get() and the static
 * provide() both return it after checkNotNullFromProvides, which throws on null. create() returns
 * one shared instance from a nested holder class, built lazily on first access.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

import dagger.internal.Preconditions;

public final class SubscriptionPlansViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionPlansViewModelNameProvider create() {
    return SubscriptionPlansViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscriptionPlansViewModelName.provide());
  }

  private static final class SubscriptionPlansViewModelNameProviderHolder {
    private static final SubscriptionPlansViewModelNameProvider INSTANCE = new SubscriptionPlansViewModelNameProvider();
  }
}
