/*
 * Exposes TransactionHistoryViewModelName's string as a Dagger Factory: get() and the static
 * provide() both return it after checkNotNullFromProvides, which throws on null. create() returns
 * one shared instance from a nested holder class, built lazily on first access.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import dagger.internal.Preconditions;

public final class TransactionHistoryViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionHistoryViewModelNameProvider create() {
    return TransactionHistoryViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionHistoryViewModelName.provide());
  }

  private static final class TransactionHistoryViewModelNameProviderHolder {
    private static final TransactionHistoryViewModelNameProvider INSTANCE = new TransactionHistoryViewModelNameProvider();
  }
}
