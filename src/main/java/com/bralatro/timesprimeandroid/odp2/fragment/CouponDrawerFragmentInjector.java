/*
 * Lets a component inject the members of a CouponDrawerFragment.
 */
package com.bralatro.timesprimeandroid.odp2.fragment;

public interface CouponDrawerFragmentInjector {
  void injectCouponDrawerFragment(CouponDrawerFragment couponDrawerFragment);
}
