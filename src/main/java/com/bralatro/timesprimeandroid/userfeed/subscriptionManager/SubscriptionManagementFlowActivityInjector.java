/*
 * Contract the component implements to inject SubscriptionManagementFlowActivity.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager;

public interface SubscriptionManagementFlowActivityInjector {
  void injectSubscriptionManagementFlowActivity(SubscriptionManagementFlowActivity subscriptionManagementFlowActivity);
}
