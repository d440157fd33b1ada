/*
 * Builds EventQueueStore objects from an Android Context and an ExceptionLogger. get() resolves
 * both providers on each call and passes them to newInstance, which invokes the store's
 * constructor, so every call yields a new store.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import seldelix.ExceptionLogger;

import javax.inject.Provider;

public final class EventQueueStoreFactory implements Factory<EventQueueStore> {
  private final Provider<Context> contextProvider;

  private final Provider<ExceptionLogger> grxCrashlyticsListenerProvider;

  public EventQueueStoreFactory(Provider<Context> contextProvider,
      Provider<ExceptionLogger> grxCrashlyticsListenerProvider) {
    this.contextProvider = contextProvider;
    this.grxCrashlyticsListenerProvider = grxCrashlyticsListenerProvider;
  }

  @Override
  public EventQueueStore get() {
    // The ExceptionLogger is resolved eagerly here, unlike the Lazy wrapping used by
    // NetworkGatewayImplFactory.
    return newInstance(contextProvider.get(), grxCrashlyticsListenerProvider.get());
  }

  public static EventQueueStoreFactory create(Provider<Context> contextProvider,
      Provider<ExceptionLogger> grxCrashlyticsListenerProvider) {
    return new EventQueueStoreFactory(contextProvider, grxCrashlyticsListenerProvider);
  }

  public static EventQueueStore newInstance(Context context,
      ExceptionLogger grxCrashlyticsListener) {
    return new EventQueueStore(context, grxCrashlyticsListener);
  }
}
