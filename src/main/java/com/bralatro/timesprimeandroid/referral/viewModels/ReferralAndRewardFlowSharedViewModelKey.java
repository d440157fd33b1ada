/*
 * Supplies the fully qualified name of ReferralAndRewardFlowSharedViewModel as a fixed string.
 */
package com.bralatro.timesprimeandroid.referral.viewModels;

public final class ReferralAndRewardFlowSharedViewModelKey {
  /**
   * Private, so the class is only a holder for the static method.
   */
  private ReferralAndRewardFlowSharedViewModelKey() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel";
  }
}
