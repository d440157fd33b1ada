/*
 * Supplies the fully qualified class name of TransactionPurchaseViewModel as a constant string
 * through the static provide().
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory;

public final class TransactionPurchaseViewModelName {
  private TransactionPurchaseViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.transactionHistory.TransactionPurchaseViewModel";
  }
}
