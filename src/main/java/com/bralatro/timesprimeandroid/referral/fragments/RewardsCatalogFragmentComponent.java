/*
 * Declares the injection method that Hilt_RewardsCatalogFragment.inject() calls on its component.
 */
package com.bralatro.timesprimeandroid.referral.fragments;

public interface RewardsCatalogFragmentComponent {
  void injectRewardsCatalogFragment(RewardsCatalogFragment rewardsCatalogFragment);
}
