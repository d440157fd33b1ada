/*
 * Exposes TPSubscriptionViewModelKey's string as a Dagger Factory; get and the static provide both
 * end in that key method.
 */
package com.bralatro.timesprimeandroid.presentation.payment.subs;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TPSubscriptionViewModelKeyProvider implements Factory<String>{
  public static TPSubscriptionViewModelKeyProvider create() {
    // Returns the same shared instance on every call; the holder class builds it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails if the key method returns null, which a constant string does not.
    return Preconditions.checkNotNullFromProvides(TPSubscriptionViewModelKey.provide());
  }

  @Override
  public String get() {
    return provide();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates INSTANCE once, even when threads race on create.
     */
    private static final TPSubscriptionViewModelKeyProvider INSTANCE = new TPSubscriptionViewModelKeyProvider();
  }
}
