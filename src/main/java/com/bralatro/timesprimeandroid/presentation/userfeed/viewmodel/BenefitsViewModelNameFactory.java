package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the benefits view model name. Both get and the static provide return the
 * string after a non-null check.
 */
public final class BenefitsViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class BenefitsFactoryHolder {
        private static final BenefitsViewModelNameFactory INSTANCE = new BenefitsViewModelNameFactory();
    }

    public static BenefitsViewModelNameFactory create() {
        return BenefitsFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BenefitsViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
