/*
 * Returns one fixed, fully qualified class name from a static method; its private constructor
 * blocks instantiation.
 */
package com.bralatro.timesprimeandroid.presentation.paymentSummary;

public final class PaymentSummaryViewModelName {
  private PaymentSummaryViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.paymentSummary.PaymentSummaryViewModel";
  }
}
