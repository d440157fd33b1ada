package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the user-feed home view model name. Both get and the static provide return
 * the string after a non-null check.
 */
public final class UserFeedHomeViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class UserFeedHomeFactoryHolder {
        private static final UserFeedHomeViewModelNameFactory INSTANCE = new UserFeedHomeViewModelNameFactory();
    }

    public static UserFeedHomeViewModelNameFactory create() {
        return UserFeedHomeFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(UserFeedHomeViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
