/*
 * Dagger factory for the top picks view model name string. create always returns one shared
 * instance, which the nested holder class builds when it is first used. get and the static provide
 * both return TopPicksViewModelName.provide() after Dagger's check that a provided value is not
 * null.
 */
package com.bralatro.timesprimeandroid.topPicks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopPicksViewModelNameFactory
        implements Factory<String> {

    public static TopPicksViewModelNameFactory create() {
        return TopPicksViewModelNameFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(TopPicksViewModelName.provide());
    }

    @Override
    public String get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final TopPicksViewModelNameFactory INSTANCE = new TopPicksViewModelNameFactory();
    }
}
