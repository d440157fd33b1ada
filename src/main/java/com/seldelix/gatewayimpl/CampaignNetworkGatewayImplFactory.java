/*
 * Creates CampaignNetworkGatewayImpl objects from a ServerConfig and a network Scheduler. The
 * constructor stores both providers, and get() resolves them at call time and passes the values to
 * newInstance, so each get() builds a new gateway.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

import seldelix.ServerConfig;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CampaignNetworkGatewayImplFactory implements Factory<CampaignNetworkGatewayImpl> {
  private final Provider<ServerConfig> resourceGatewayProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  public CampaignNetworkGatewayImplFactory(Provider<ServerConfig> resourceGatewayProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
  }

  @Override
  public CampaignNetworkGatewayImpl get() {
    // Values are fetched in the constructor's parameter order, ServerConfig first, which matches
    // newInstance and the gateway constructor.
    return newInstance(resourceGatewayProvider.get(), networkSchedulerProvider.get());
  }

  public static CampaignNetworkGatewayImplFactory create(
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    return new CampaignNetworkGatewayImplFactory(resourceGatewayProvider,
        networkSchedulerProvider);
  }

  /**
   * The parameter named resourceGateway is a ServerConfig and is passed to the gateway unchanged.
   */
  public static CampaignNetworkGatewayImpl newInstance(ServerConfig resourceGateway,
      Scheduler networkScheduler) {
    return new CampaignNetworkGatewayImpl(resourceGateway, networkScheduler);
  }
}
