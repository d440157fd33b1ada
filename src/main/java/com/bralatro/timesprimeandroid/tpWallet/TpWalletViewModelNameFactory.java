/*
 * Dagger factory for the wallet view model name string. create always returns one shared instance,
 * which a nested holder class builds when it is first used. get and the static provide both return
 * TpWalletViewModelName.provide() after Dagger's check that a provided value is not null.
 */
package com.bralatro.timesprimeandroid.tpWallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TpWalletViewModelNameFactory
        implements Factory<String> {

    public static TpWalletViewModelNameFactory create() {
        return TpWalletViewModelNameFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(TpWalletViewModelName.provide());
    }

    @Override
    public String get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final TpWalletViewModelNameFactory INSTANCE = new TpWalletViewModelNameFactory();
    }
}
