/*
 * Declares the call that injects the members of a BenefitsFragment; Hilt_BenefitsFragment casts
 * its component to this.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits;

public interface BenefitsFragmentInjector {
  void injectBenefitsFragment(BenefitsFragment benefitsFragment);
}
