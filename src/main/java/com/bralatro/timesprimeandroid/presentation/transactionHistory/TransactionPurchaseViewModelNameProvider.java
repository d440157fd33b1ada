/*
 * Exposes TransactionPurchaseViewModelName's string as a Dagger Factory: get() and the static
 * provide() both return it after checkNotNullFromProvides, which throws on null. create() returns
 * one shared instance from a nested holder class, built lazily on first access.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import dagger.internal.Preconditions;

public final class TransactionPurchaseViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionPurchaseViewModelNameProvider create() {
    return TransactionPurchaseViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionPurchaseViewModelName.provide());
  }

  private static final class TransactionPurchaseViewModelNameProviderHolder {
    private static final TransactionPurchaseViewModelNameProvider INSTANCE = new TransactionPurchaseViewModelNameProvider();
  }
}
