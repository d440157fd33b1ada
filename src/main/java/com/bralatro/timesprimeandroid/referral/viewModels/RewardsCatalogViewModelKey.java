/*
 * Supplies the fully qualified name of RewardsCatalogViewModel as a fixed string.
 */
package com.bralatro.timesprimeandroid.referral.viewModels;

public final class RewardsCatalogViewModelKey {
  /**
   * Private, so the class only holds the static method.
   */
  private RewardsCatalogViewModelKey() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.referral.viewModels.RewardsCatalogViewModel";
  }
}
