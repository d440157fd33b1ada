/*
 * Contract the component implements to inject SMLandingFragment.
 */
package com.bralatro.timesprimeandroid.userfeed.subscriptionManager.fragments;

public interface SMLandingFragmentInjector {
  void injectSMLandingFragment(SMLandingFragment smLandingFragment);
}
