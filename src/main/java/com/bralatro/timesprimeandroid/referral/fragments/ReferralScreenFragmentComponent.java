/*
 * Declares the injection method that Hilt_ReferralScreenFragment.inject() calls on its component.
 */
package com.bralatro.timesprimeandroid.referral.fragments;

public interface ReferralScreenFragmentComponent {
  void injectReferralScreenFragment(ReferralScreenFragment referralScreenFragment);
}
