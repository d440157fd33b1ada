/*
 * Exposes SubscriptionSelectedViewModelName's string as a Dagger Factory: get() and the static
 * provide() both return it after checkNotNullFromProvides, which throws on null. create() returns
 * one shared instance from a nested holder class, built lazily and thread-safely on first access.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

import dagger.internal.Preconditions;

public final class SubscriptionSelectedViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionSelectedViewModelNameProvider create() {
    return SubscriptionSelectedViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscriptionSelectedViewModelName.provide());
  }

  private static final class SubscriptionSelectedViewModelNameProviderHolder {
    private static final SubscriptionSelectedViewModelNameProvider INSTANCE = new SubscriptionSelectedViewModelNameProvider();
  }
}
