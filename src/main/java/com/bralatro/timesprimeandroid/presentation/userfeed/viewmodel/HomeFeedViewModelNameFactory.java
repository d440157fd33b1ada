package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the home-feed view model name. Both get and the static provide return the
 * string after a non-null check.
 */
public final class HomeFeedViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class HomeFeedFactoryHolder {
        private static final HomeFeedViewModelNameFactory INSTANCE = new HomeFeedViewModelNameFactory();
    }

    public static HomeFeedViewModelNameFactory create() {
        return HomeFeedFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(HomeFeedViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
