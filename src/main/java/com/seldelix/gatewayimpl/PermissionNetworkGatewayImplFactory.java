/*
 * Creates PermissionNetworkGatewayImpl objects from five dependencies: a network Scheduler, a
 * background Scheduler, a Context, a ServerConfig and CampaignPreferences. get() resolves all five
 * providers at call time and passes them to newInstance, which forwards them unchanged to the
 * gateway constructor. Each get() builds a separate gateway, since no instance is kept.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.ServerConfig;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PermissionNetworkGatewayImplFactory implements Factory<PermissionNetworkGatewayImpl> {
  private final Provider<Scheduler> networkSchedulerProvider;

  /**
   * This field has the same type as networkSchedulerProvider. Because both are
   * Provider<Scheduler>, only their position tells them apart, and swapping them would still
   * compile.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServerConfig> resourceGatewayProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public PermissionNetworkGatewayImplFactory(Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.contextProvider = contextProvider;
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  @Override
  public PermissionNetworkGatewayImpl get() {
    // The argument order here is network Scheduler, background Scheduler, Context, ServerConfig,
    // CampaignPreferences, which matches newInstance parameter for parameter.
    return newInstance(networkSchedulerProvider.get(), backgroundThreadSchedulerProvider.get(), contextProvider.get(), resourceGatewayProvider.get(), preferenceGatewayProvider.get());
  }

  public static PermissionNetworkGatewayImplFactory create(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<ServerConfig> resourceGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new PermissionNetworkGatewayImplFactory(networkSchedulerProvider, backgroundThreadSchedulerProvider, contextProvider, resourceGatewayProvider, preferenceGatewayProvider);
  }

  /**
   * Static path for building the gateway from values that are already resolved, with no providers
   * involved.
   */
  public static PermissionNetworkGatewayImpl newInstance(Scheduler networkScheduler,
      Scheduler bgScheduler, Context context, ServerConfig resourceGateway,
      CampaignPreferences preferenceGateway) {
    return new PermissionNetworkGatewayImpl(networkScheduler, bgScheduler, context, resourceGateway, preferenceGateway);
  }
}
