/*
 * Exposes TransactionSubscriptionViewModelName's string as a Dagger Factory: get() and the static
 * provide() both return it after checkNotNullFromProvides, which throws on null. create() returns
 * one shared instance from a nested holder class, built lazily and thread-safely on first access.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import dagger.internal.Preconditions;

public final class TransactionSubscriptionViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionSubscriptionViewModelNameProvider create() {
    return TransactionSubscriptionViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionSubscriptionViewModelName.provide());
  }

  private static final class TransactionSubscriptionViewModelNameProviderHolder {
    private static final TransactionSubscriptionViewModelNameProvider INSTANCE = new TransactionSubscriptionViewModelNameProvider();
  }
}
