package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the benefit-search view model name. Both get and the static provide return
 * the string after checking it is non-null.
 */
public final class BenefitSearchViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder class.
     */
    private static final class BenefitSearchFactoryHolder {
        private static final BenefitSearchViewModelNameFactory INSTANCE = new BenefitSearchViewModelNameFactory();
    }

    public static BenefitSearchViewModelNameFactory create() {
        return BenefitSearchFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BenefitSearchViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
