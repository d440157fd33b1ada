/*
 * Declares the one method a component uses to inject a GemsSuccessFragment's members.
 */
package com.bralatro.timesprimeandroid.presentation.payment;

public interface GemsSuccessFragmentInjector {
  void injectGemsSuccessFragment(GemsSuccessFragment gemsSuccessFragment);
}
