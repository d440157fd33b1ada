/*
 * Contract the component implements to inject SMTopUpFragment.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments;

public interface SMTopUpFragmentInjector {
  void injectSMTopUpFragment(SMTopUpFragment smTopUpFragment);
}
