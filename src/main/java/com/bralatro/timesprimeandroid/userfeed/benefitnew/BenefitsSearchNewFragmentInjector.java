/*
 * Declares the call that injects the members of a BenefitsSearchNewFragment.
 */
package com.bralatro.timesprimeandroid.userfeed.benefitnew;

public interface BenefitsSearchNewFragmentInjector {
  void injectBenefitsSearchNewFragment(BenefitsSearchNewFragment benefitsSearchNewFragment);
}
