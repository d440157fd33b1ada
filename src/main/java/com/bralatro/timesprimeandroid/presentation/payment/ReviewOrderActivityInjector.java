/*
 * Declares the one method a component uses to inject a ReviewOrderActivity's members.
 */
package com.bralatro.timesprimeandroid.presentation.payment;

public interface ReviewOrderActivityInjector {
  void injectReviewOrderActivity(
      ReviewOrderActivity reviewOrderActivity);
}
