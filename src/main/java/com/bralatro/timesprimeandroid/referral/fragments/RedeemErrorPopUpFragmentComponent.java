/*
 * Declares the injection method that Hilt_RedeemErrorPopUpFragment.inject() calls on its
 * component.
 */
package com.bralatro.timesprimeandroid.referral.fragments;

public interface RedeemErrorPopUpFragmentComponent {
  void injectRedeemErrorPopUpFragment(RedeemErrorPopUpFragment redeemErrorPopUpFragment);
}
