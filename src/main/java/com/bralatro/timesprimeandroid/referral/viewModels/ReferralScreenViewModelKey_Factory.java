/*
 * A Dagger factory that yields the ReferralScreenViewModelKey string; one stateless instance
 * serves every caller.
 */
package com.bralatro.timesprimeandroid.referral.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferralScreenViewModelKey_Factory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReferralScreenViewModelKey_Factory create() {
    // The holder class loads on the first call, so the instance is created lazily, once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key method returns null.
    return Preconditions.checkNotNullFromProvides(ReferralScreenViewModelKey.provide());
  }

  private static final class InstanceHolder {
    private static final ReferralScreenViewModelKey_Factory INSTANCE = new ReferralScreenViewModelKey_Factory();
  }
}
