/*
 * Hilt_CreditCardFormFragment casts its component to this in inject() to fill
 * CreditCardFormFragment.
 */
package com.bralatro.timesprimeandroid.creditCard;

public interface CreditCardFormFragmentInjector {
  void injectCreditCardFormFragment(CreditCardFormFragment creditCardFormFragment);
}
