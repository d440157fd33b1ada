/*
 * Creates NetworkGatewayImpl objects from a ServerConfig, a network Scheduler and an
 * ExceptionLogger. The first two are resolved as soon as get() runs. The logger provider is
 * wrapped with DoubleCheck.lazy, so it is only consulted when the gateway first calls get() on the
 * Lazy.
 */
package com.seldelix.gatewayimpl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.ExceptionLogger;
import seldelix.ServerConfig;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NetworkGatewayImplFactory implements Factory<NetworkGatewayImpl> {
  private final Provider<ServerConfig> resourceGatewayProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<ExceptionLogger> crashlyticsListenerProvider;

  public NetworkGatewayImplFactory(Provider<ServerConfig> resourceGatewayProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<ExceptionLogger> crashlyticsListenerProvider) {
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.crashlyticsListenerProvider = crashlyticsListenerProvider;
  }

  @Override
  public NetworkGatewayImpl get() {
    // Each call makes a new Lazy wrapper, which caches the logger after its first get(), so the
    // cached value belongs to that one gateway.
    return newInstance(resourceGatewayProvider.get(), networkSchedulerProvider.get(), DoubleCheck.lazy(crashlyticsListenerProvider));
  }

  public static NetworkGatewayImplFactory create(Provider<ServerConfig> resourceGatewayProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<ExceptionLogger> crashlyticsListenerProvider) {
    return new NetworkGatewayImplFactory(resourceGatewayProvider, networkSchedulerProvider, crashlyticsListenerProvider);
  }

  /**
   * Takes the logger as a Lazy, so direct callers must wrap it themselves.
   */
  public static NetworkGatewayImpl newInstance(ServerConfig resourceGateway,
      Scheduler networkScheduler,
      Lazy<ExceptionLogger> crashlyticsListener) {
    return new NetworkGatewayImpl(resourceGateway, networkScheduler, crashlyticsListener);
  }
}
