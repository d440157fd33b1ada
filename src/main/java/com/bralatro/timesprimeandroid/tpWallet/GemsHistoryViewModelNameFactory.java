/*
 * Dagger factory for the gems history view model name string. create always returns one shared
 * instance, which a nested holder class builds when it is first used. get and the static provide
 * both return GemsHistoryViewModelName.provide() after Dagger's check that a provided value is not
 * null.
 */
package com.bralatro.timesprimeandroid.tpWallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GemsHistoryViewModelNameFactory
        implements Factory<String> {

    public static GemsHistoryViewModelNameFactory create() {
        return GemsHistoryViewModelNameFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(GemsHistoryViewModelName.provide());
    }

    @Override
    public String get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final GemsHistoryViewModelNameFactory INSTANCE = new GemsHistoryViewModelNameFactory();
    }
}
