package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the offer-detail view model name. Both get and the static provide return
 * the string after checking it is non-null.
 */
public final class OfferDetailViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class OfferDetailFactoryHolder {
        private static final OfferDetailViewModelNameFactory INSTANCE = new OfferDetailViewModelNameFactory();
    }

    public static OfferDetailViewModelNameFactory create() {
        return OfferDetailFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(OfferDetailViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
