/*
 * A Dagger factory that yields the RewardsCatalogViewModelKey string; one stateless instance
 * serves every caller.
 */
package com.bralatro.timesprimeandroid.referral.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsCatalogViewModelKey_Factory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardsCatalogViewModelKey_Factory create() {
    // The holder class loads on the first call, so the instance is created lazily, once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key method returns null.
    return Preconditions.checkNotNullFromProvides(RewardsCatalogViewModelKey.provide());
  }

  private static final class InstanceHolder {
    private static final RewardsCatalogViewModelKey_Factory INSTANCE = new RewardsCatalogViewModelKey_Factory();
  }
}
