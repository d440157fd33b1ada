/*
 * Dagger factory for the redeemed reward view model name string. create always returns one shared
 * instance, which a nested holder class builds when it is first used. get and the static provide
 * both return RedeemedRewardViewModelName.provide() after Dagger's check that a provided value is
 * not null.
 */
package com.bralatro.timesprimeandroid.tpWallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedeemedRewardViewModelNameFactory
        implements Factory<String> {

    public static RedeemedRewardViewModelNameFactory create() {
        return RedeemedRewardViewModelNameFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(RedeemedRewardViewModelName.provide());
    }

    @Override
    public String get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final RedeemedRewardViewModelNameFactory INSTANCE = new RedeemedRewardViewModelNameFactory();
    }
}
