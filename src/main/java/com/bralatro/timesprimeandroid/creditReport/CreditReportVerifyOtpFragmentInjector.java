/*
 * Member-injection entry for CreditReportVerifyOtpFragment; HiltCreditReportVerifyOtpFragment
 * casts its component to it.
 */
package com.bralatro.timesprimeandroid.creditReport;

public interface CreditReportVerifyOtpFragmentInjector {
  void injectCreditReportVerifyOtpFragment(
      CreditReportVerifyOtpFragment creditReportVerifyOtpFragment);
}
