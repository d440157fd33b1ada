/*
 * Creates NotificationCentreNetworkGatewayImpl objects from two Schedulers, a ServerConfig and
 * CampaignPreferences. The constructor stores the four providers. get() resolves each one and
 * hands the values to newInstance, which calls the gateway constructor in the same order. Nothing
 * is cached, so each get() returns a new gateway.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.ServerConfig;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NotificationCentreNetworkGatewayImplFactory implements Factory<NotificationCentreNetworkGatewayImpl> {
  private final Provider<Scheduler> networkSchedulerProvider;

  /**
   * This field has the same Scheduler type as networkSchedulerProvider, so the compiler cannot
   * catch the two being swapped. Keep them in this order in create, the constructor, get() and
   * newInstance.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<ServerConfig> resourceGatewayProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public NotificationCentreNetworkGatewayImplFactory(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  @Override
  public NotificationCentreNetworkGatewayImpl get() {
    // The network Scheduler goes first and the background Scheduler second, matching newInstance's
    // networkScheduler and bgScheduler parameters.
    return newInstance(networkSchedulerProvider.get(), backgroundThreadSchedulerProvider.get(), resourceGatewayProvider.get(), preferenceGatewayProvider.get());
  }

  public static NotificationCentreNetworkGatewayImplFactory create(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new NotificationCentreNetworkGatewayImplFactory(networkSchedulerProvider, backgroundThreadSchedulerProvider, resourceGatewayProvider, preferenceGatewayProvider);
  }

  public static NotificationCentreNetworkGatewayImpl newInstance(Scheduler networkScheduler,
      Scheduler bgScheduler, ServerConfig resourceGateway,
      CampaignPreferences preferenceGateway) {
    return new NotificationCentreNetworkGatewayImpl(networkScheduler, bgScheduler, resourceGateway, preferenceGateway);
  }
}
