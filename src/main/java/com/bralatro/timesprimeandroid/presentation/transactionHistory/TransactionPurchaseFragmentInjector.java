/*
 * Declares the call that fills a TransactionPurchaseFragment's injected members, invoked from
 * Hilt_TransactionPurchaseFragment.inject().
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

public interface TransactionPurchaseFragmentInjector {
  public void injectTransactionPurchaseFragment(TransactionPurchaseFragment transactionPurchaseFragment);
}
