package com.bralatro.timesprimeandroid.presentation.coupons;

/**
 * Injects the members of {@link com.bralatro.timesprimeandroid.presentation.coupons.CouponActivity}.
 */
public interface CouponActivityComponent {
  /**
   * Called from Hilt_CouponActivity.inject(), guarded to run at most once per activity.
   */
  void injectCouponActivity(CouponActivity couponActivity);
}
