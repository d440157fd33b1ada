package com.bralatro.timesprimeandroid.presentation.unusedOffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the unused-offer view model name. Both get and the static provide return
 * the string after a non-null check.
 */
public final class UnusedOfferViewModelNameFactory implements Factory<String> {

    /**
     * Class loading defers building INSTANCE until create first runs, and the JVM makes that
     * thread-safe.
     */
    private static final class SingletonHolder {
        private static final UnusedOfferViewModelNameFactory INSTANCE = new UnusedOfferViewModelNameFactory();
    }

    public static UnusedOfferViewModelNameFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(UnusedOfferViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
