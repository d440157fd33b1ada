/*
 * Exposes TransactionViewModelName's string as a Dagger Factory: get() and the static provide()
 * both return it after checkNotNullFromProvides, which throws on null. create() returns one shared
 * instance, built lazily.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

import dagger.internal.Preconditions;

public final class TransactionViewModelNameProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionViewModelNameProvider create() {
    return TransactionViewModelNameProviderHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransactionViewModelName.provide());
  }

  private static final class TransactionViewModelNameProviderHolder {
    private static final TransactionViewModelNameProvider INSTANCE = new TransactionViewModelNameProvider();
  }
}
