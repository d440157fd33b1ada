/*
 * A Dagger factory that yields the ReferralAndRewardFlowSharedViewModelKey string; one stateless
 * instance serves every caller.
 */
package com.bralatro.timesprimeandroid.referral.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferralAndRewardFlowSharedViewModelKey_Factory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReferralAndRewardFlowSharedViewModelKey_Factory create() {
    // The holder class loads on the first call, so the shared instance is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key method ever returns null.
    return Preconditions.checkNotNullFromProvides(ReferralAndRewardFlowSharedViewModelKey.provide());
  }

  private static final class InstanceHolder {
    private static final ReferralAndRewardFlowSharedViewModelKey_Factory INSTANCE = new ReferralAndRewardFlowSharedViewModelKey_Factory();
  }
}
