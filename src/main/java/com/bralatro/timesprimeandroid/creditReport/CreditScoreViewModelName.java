/*
 * Static method returning a constant string with a view model's fully qualified class name; not
 * instantiable.
 */
package com.bralatro.timesprimeandroid.creditReport;

public final class CreditScoreViewModelName {
  private CreditScoreViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.creditReport.CreditScoreViewModel";
  }
}
