package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a ProfileQueueStore from the supplied Context. Nothing is cached, so
 * each get() yields a new store.
 */
public final class ProfileQueueStoreFactory implements
    Factory<ProfileQueueStore> {

  private final Provider<Context> contextProvider;

  public ProfileQueueStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileQueueStore get() {
    return newInstance(contextProvider.get());
  }

  public static ProfileQueueStoreFactory create(Provider<Context> contextProvider) {
    return new ProfileQueueStoreFactory(contextProvider);
  }

  public static ProfileQueueStore newInstance(Context context) {
    return new ProfileQueueStore(context);
  }
}
