/*
 * Returns one constant string, the fully qualified name of PaymentViewModel; the constructor is
 * private.
 */
package com.bralatro.timesprimeandroid.presentation.payment;

public final class PaymentViewModelKey {

  private PaymentViewModelKey(){}

  public static String provide(){
    return "com.bralatro.timesprimeandroid.presentation.payment.PaymentViewModel";
  }
}
