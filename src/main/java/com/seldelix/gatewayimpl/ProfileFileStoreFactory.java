/*
 * Creates ProfileFileStore objects from an Android Context, a UserProfileSerializer and a
 * background Scheduler. The constructor keeps the three providers. get() resolves them in that
 * order and delegates to newInstance, which calls the store constructor, so each get() yields a
 * new store.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import seldelix.UserProfileSerializer;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProfileFileStoreFactory implements
    Factory<ProfileFileStore> {

  private final Provider<Context> contextProvider;

  /**
   * Supplies the UserProfileSerializer that the store receives as its second constructor argument.
   */
  private final Provider<UserProfileSerializer> userProfileBufferGatewayProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public ProfileFileStoreFactory(Provider<Context> contextProvider,
      Provider<UserProfileSerializer> userProfileBufferGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.userProfileBufferGatewayProvider = userProfileBufferGatewayProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public ProfileFileStore get() {
    // All three providers are read on every call, and the store receives whatever each provider
    // returns at that moment.
    return newInstance(contextProvider.get(), userProfileBufferGatewayProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static ProfileFileStoreFactory create(Provider<Context> contextProvider,
      Provider<UserProfileSerializer> userProfileBufferGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new ProfileFileStoreFactory(contextProvider, userProfileBufferGatewayProvider, backgroundThreadSchedulerProvider);
  }

  public static ProfileFileStore newInstance(Context context,
      UserProfileSerializer userProfileBufferGateway, Scheduler bgThread) {
    return new ProfileFileStore(context, userProfileBufferGateway, bgThread);
  }
}
