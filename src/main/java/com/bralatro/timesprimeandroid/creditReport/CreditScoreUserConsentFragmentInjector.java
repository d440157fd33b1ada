/*
 * Member-injection entry for CreditScoreUserConsentFragment; HiltCreditScoreUserConsentFragment
 * casts its component to it.
 */
package com.bralatro.timesprimeandroid.creditReport;

public interface CreditScoreUserConsentFragmentInjector {
  void injectCreditScoreUserConsentFragment(CreditScoreUserConsentFragment creditScoreUserConsentFragment);
}
