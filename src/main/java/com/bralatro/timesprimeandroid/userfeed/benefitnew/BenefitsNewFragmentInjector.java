/*
 * Declares the call that injects the members of a BenefitsNewFragment.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew;

public interface BenefitsNewFragmentInjector {
  void injectBenefitsNewFragment(BenefitsNewFragment benefitsNewFragment);
}
