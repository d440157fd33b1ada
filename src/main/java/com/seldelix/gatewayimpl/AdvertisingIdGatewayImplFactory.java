/*
 * Builds AdvertisingIdGatewayImpl objects for Dagger from a Context and a Scheduler. get() pulls
 * one value from each provider and passes both to newInstance, which calls the gateway
 * constructor. create wraps the providers, while newInstance lets code that already holds the
 * values build the gateway directly.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AdvertisingIdGatewayImplFactory implements
    Factory<AdvertisingIdGatewayImpl> {

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public AdvertisingIdGatewayImplFactory(Provider<Context> contextProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public AdvertisingIdGatewayImpl get() {
    // Both providers are queried on every call, so no gateway is cached here and each call returns
    // a new one.
    return newInstance(contextProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static AdvertisingIdGatewayImplFactory create(Provider<Context> contextProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new AdvertisingIdGatewayImplFactory(contextProvider, backgroundThreadSchedulerProvider);
  }

  public static AdvertisingIdGatewayImpl newInstance(Context context, Scheduler bgThread) {
    return new AdvertisingIdGatewayImpl(context, bgThread);
  }
}
