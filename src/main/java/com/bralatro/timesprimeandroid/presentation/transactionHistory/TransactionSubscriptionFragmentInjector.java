/*
 * Declares the call that fills a TransactionSubscriptionFragment's injected members, invoked from
 * Hilt_TransactionSubscriptionFragment.inject().
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

public interface TransactionSubscriptionFragmentInjector {
  public void injectTransactionSubscriptionFragment(TransactionSubscriptionFragment transactionSubscriptionFragment);
}
