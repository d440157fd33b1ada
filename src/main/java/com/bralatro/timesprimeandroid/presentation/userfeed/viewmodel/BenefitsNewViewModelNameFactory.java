package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the new-benefits view model name. Both get and the static provide return
 * the string after checking it is non-null.
 */
public final class BenefitsNewViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class BenefitsNewFactoryHolder {
        private static final BenefitsNewViewModelNameFactory INSTANCE = new BenefitsNewViewModelNameFactory();
    }

    public static BenefitsNewViewModelNameFactory create() {
        return BenefitsNewFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BenefitsNewViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
