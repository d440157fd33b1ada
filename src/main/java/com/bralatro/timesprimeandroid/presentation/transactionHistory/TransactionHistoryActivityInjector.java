/*
 * Declares the call that fills a TransactionHistoryActivity's injected members, invoked from
 * Hilt_TransactionHistoryActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

public interface TransactionHistoryActivityInjector {
  public void injectTransactionHistoryActivity(TransactionHistoryActivity transactionHistoryActivity);
}
