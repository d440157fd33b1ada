/*
 * Supplies the MysteryOfferViewModel class name as a Factory<String>; create() returns one shared
 * instance and get() calls provide().
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MysteryOfferViewModelClassNameFactory implements Factory<String> {
    /**
     * The holder class loads on the first create(), so the single instance is built lazily and
     * once.
     */
    private static final class InstanceHolder {
        private static final MysteryOfferViewModelClassNameFactory INSTANCE = new MysteryOfferViewModelClassNameFactory();
    }

    @Override
    public String get() {
        return provide();
    }

    public static MysteryOfferViewModelClassNameFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MysteryOfferViewModelClassName.provide());
    }
}
