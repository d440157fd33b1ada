/*
 * Contract the component implements to inject SMBundlePackFragment.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments;

public interface SMBundlePackFragmentInjector {
  void injectSMBundlePackFragment(SMBundlePackFragment smBundlePackFragment);
}
