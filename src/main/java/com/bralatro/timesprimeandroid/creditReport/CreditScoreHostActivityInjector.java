/*
 * Member-injection entry for CreditScoreHostActivity; Hilt_CreditScoreHostActivity casts its
 * component here and calls it.
 */
package com.bralatro.timesprimeandroid.creditReport;

public interface CreditScoreHostActivityInjector {
  void injectCreditScoreHostActivity(CreditScoreHostActivity creditScoreHostActivity);
}
