/*
 * Supplies the fully qualified class name of TransactionSubscriptionViewModel as a constant string
 * through the static provide().
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

public final class TransactionSubscriptionViewModelName {
  private TransactionSubscriptionViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionSubscriptionViewModel";
  }
}
