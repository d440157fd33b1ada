/*
 * Supplies the fully qualified class name of SubscriptionPlansViewModel as a constant string
 * through the static provide().
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

public final class SubscriptionPlansViewModelName {
  private SubscriptionPlansViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionPlansViewModel";
  }
}
