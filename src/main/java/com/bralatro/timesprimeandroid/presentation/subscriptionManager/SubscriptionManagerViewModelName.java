/*
 * Supplies the fully qualified class name of SubscriptionManagerViewModel as a constant string
 * through the static provide().
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

public final class SubscriptionManagerViewModelName {
  private SubscriptionManagerViewModelName() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.subscriptionManager.SubscriptionManagerViewModel";
  }
}
