/*
 * Declares the call that fills a SubscriptionSelectedActivity's injected members, invoked from
 * Hilt_SubscriptionSelectedActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

public interface SubscriptionSelectedActivityInjector {
  public void injectSubscriptionSelectedActivity(SubscriptionSelectedActivity subscriptionSelectedActivity);
}
