/*
 * Provides, through a static method on an uninstantiable class, a constant string spelling out a
 * view model's fully qualified class name.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels;

public final class CreditCardApplicationDetailViewModelName {
  private CreditCardApplicationDetailViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.creditCard.viewModels.CreditCardApplicationDetailViewModel";
  }
}
