/*
 * Returns one constant string, the fully qualified name of TPSubscriptionViewModel; the private
 * constructor blocks instances.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs;

public final class TPSubscriptionViewModelKey {

  private TPSubscriptionViewModelKey(){}

  public static String provide(){
    return "com.bralatro.timesprimeandroid.presentation.payment.subs.TPSubscriptionViewModel";
  }
}
