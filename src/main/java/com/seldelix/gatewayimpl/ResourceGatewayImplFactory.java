package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an EventQueueStore2 from the supplied Context. Nothing is cached, so
 * each get() yields a new store.
 */
public final class ResourceGatewayImplFactory implements
    Factory<EventQueueStore2> {

  private final Provider<Context> contextProvider;

  public ResourceGatewayImplFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventQueueStore2 get() {
    return newInstance(contextProvider.get());
  }

  public static ResourceGatewayImplFactory create(Provider<Context> contextProvider) {
    return new ResourceGatewayImplFactory(contextProvider);
  }

  public static EventQueueStore2 newInstance(Context context) {
    return new EventQueueStore2(context);
  }
}
