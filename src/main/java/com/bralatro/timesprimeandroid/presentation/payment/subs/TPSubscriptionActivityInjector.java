/*
 * Declares the one method a component uses to inject a TPSubscriptionActivity's members.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs;

public interface TPSubscriptionActivityInjector {
  void injectTPSubscriptionActivity(
      TPSubscriptionActivity tpSubscriptionActivity);
}
