/*
 * Builds LocationGatewayImpl objects from a Context and a background Scheduler. get() resolves
 * both providers on each call and passes the values to newInstance, which calls the gateway
 * constructor.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LocationGatewayImplFactory implements Factory<LocationGatewayImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public LocationGatewayImplFactory(Provider<Context> contextProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public LocationGatewayImpl get() {
    // No caching happens here: two get() calls give two gateways, though those gateways may share
    // whatever the providers return.
    return newInstance(contextProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static LocationGatewayImplFactory create(Provider<Context> contextProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new LocationGatewayImplFactory(contextProvider, backgroundThreadSchedulerProvider);
  }

  public static LocationGatewayImpl newInstance(Context context, Scheduler bgThread) {
    return new LocationGatewayImpl(context, bgThread);
  }
}
