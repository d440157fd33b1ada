/*
 * Declares the call that fills a TransactionActivity's injected members, invoked from
 * Hilt_TransactionActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

public interface TransactionActivityInjector {
  public void injectTransactionActivity(TransactionActivity transactionActivity);
}
