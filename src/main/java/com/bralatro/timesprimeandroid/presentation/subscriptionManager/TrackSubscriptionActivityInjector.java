/*
 * Declares the call that fills a TrackSubscriptionActivity's injected members, invoked from
 * Hilt_TrackSubscriptionActivity.inject().
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager;

public interface TrackSubscriptionActivityInjector {
  public void injectTrackSubscriptionActivity(TrackSubscriptionActivity trackSubscriptionActivity);
}
