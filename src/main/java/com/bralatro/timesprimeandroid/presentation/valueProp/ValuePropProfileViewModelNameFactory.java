package com.bralatro.timesprimeandroid.presentation.valueProp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the value-prop profile view model name. Both get and the static provide
 * return the string after a non-null check.
 */
public final class ValuePropProfileViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class ValuePropFactoryHolder {
        private static final ValuePropProfileViewModelNameFactory INSTANCE = new ValuePropProfileViewModelNameFactory();
    }

    public static ValuePropProfileViewModelNameFactory create() {
        return ValuePropFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(ValuePropProfileViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
