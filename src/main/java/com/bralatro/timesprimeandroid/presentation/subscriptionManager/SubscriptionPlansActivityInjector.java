/*
 * Declares the call that fills a SubscriptionPlansActivity's injected members, invoked from
 * Hilt_SubscriptionPlansActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

public interface SubscriptionPlansActivityInjector {
  public void injectSubscriptionPlansActivity(SubscriptionPlansActivity subscriptionPlansActivity);
}
