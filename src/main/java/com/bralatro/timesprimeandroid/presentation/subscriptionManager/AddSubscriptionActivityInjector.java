/*
 * Declares the call that fills an AddSubscriptionActivity's injected members, invoked from
 * Hilt_AddSubscriptionActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

public interface AddSubscriptionActivityInjector {
  public void injectAddSubscriptionActivity(AddSubscriptionActivity addSubscriptionActivity);
}
