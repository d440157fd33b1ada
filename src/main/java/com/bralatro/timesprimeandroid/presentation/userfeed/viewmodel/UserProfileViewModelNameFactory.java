package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton Factory for the user-profile view model name. Both get and the static provide return
 * the string after checking it is non-null.
 */
public final class UserProfileViewModelNameFactory implements Factory<String> {

    /**
     * INSTANCE is built lazily and thread-safely when create first loads this holder.
     */
    private static final class UserProfileFactoryHolder {
        private static final UserProfileViewModelNameFactory INSTANCE = new UserProfileViewModelNameFactory();
    }

    public static UserProfileViewModelNameFactory create() {
        return UserProfileFactoryHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(UserProfileViewModelName.provide());
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }
}
