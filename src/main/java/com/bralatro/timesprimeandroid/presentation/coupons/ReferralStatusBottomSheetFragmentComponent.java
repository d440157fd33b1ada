/*
 * Contract the Hilt component implements so the base fragment can inject a
 * ReferralStatusBottomSheetFragment instance.
 */
package com.bralatro.timesprimeandroid.presentation.coupons;

/**
 * Injects the members of {@link
 * com.bralatro.timesprimeandroid.presentation.coupons.ReferralStatusBottomSheetFragment}.
 */
public interface ReferralStatusBottomSheetFragmentComponent {
  void injectReferralStatusBottomSheetFragment(ReferralStatusBottomSheetFragment referralStatusBottomSheetFragment);
}
