/*
 * Declares the one method a component uses to inject a FragmentContainerActivity's members.
 */
package com.bralatro.timesprimeandroid.presentation.payment;

public interface FragmentContainerActivityInjector {
  void injectFragmentContainerActivity(
      FragmentContainerActivity fragmentContainerActivity);
}
