/*
 * Creates CampaignValidationNetworkGatewayImpl objects from three dependencies: a ServerConfig, a
 * network Scheduler and CampaignPreferences. The providers are held until get(), which resolves
 * each of them and delegates to newInstance. Nothing is cached, so repeated get() calls construct
 * separate gateways.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.ServerConfig;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CampaignValidationNetworkGatewayImplFactory implements Factory<CampaignValidationNetworkGatewayImpl> {
  private final Provider<ServerConfig> resourceGatewayProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  /**
   * This is the third argument in every signature here, and its position must stay aligned across
   * create, the constructor, get() and newInstance.
   */
  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public CampaignValidationNetworkGatewayImplFactory(
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  @Override
  public CampaignValidationNetworkGatewayImpl get() {
    // Each call reads all three providers in the order ServerConfig, Scheduler,
    // CampaignPreferences before building the gateway.
    return newInstance(resourceGatewayProvider.get(), networkSchedulerProvider.get(), preferenceGatewayProvider.get());
  }

  public static CampaignValidationNetworkGatewayImplFactory create(
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new CampaignValidationNetworkGatewayImplFactory(resourceGatewayProvider, networkSchedulerProvider, preferenceGatewayProvider);
  }

  /**
   * Static entry point for building the gateway from values already in hand, without the
   * providers.
   */
  public static CampaignValidationNetworkGatewayImpl newInstance(ServerConfig resourceGateway,
      Scheduler networkScheduler, CampaignPreferences preferenceGateway) {
    return new CampaignValidationNetworkGatewayImpl(resourceGateway, networkScheduler, preferenceGateway);
  }
}
