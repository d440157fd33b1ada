/*
 * Builds NotificationPopupInteractor instances, which is the type its get() returns, and passes
 * both dependencies as Lazy wrappers. get() resolves neither the cached data fetcher nor the
 * preferences. Each is fetched on the interactor's first request and then reused by that
 * interactor.
 */
package com.seldelix.interactor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.CachedDataFetcher;
import seldelix.CampaignPreferences;

import javax.inject.Provider;

public final class PermissionInteractorFactory implements Factory<NotificationPopupInteractor> {
  private final Provider<CachedDataFetcher> permissionNetworkGatewayProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public PermissionInteractorFactory(
      Provider<CachedDataFetcher> permissionNetworkGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.permissionNetworkGatewayProvider = permissionNetworkGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static PermissionInteractorFactory create(
      Provider<CachedDataFetcher> permissionNetworkGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new PermissionInteractorFactory(permissionNetworkGatewayProvider,
        preferenceGatewayProvider);
  }

  /**
   * Unlike the other factories here, get() calls no provider, so a faulty dependency does not stop
   * construction. Its failure appears at the first Lazy.get() instead.
   */
  @Override
  public NotificationPopupInteractor get() {
    return newInstance(DoubleCheck.lazy(permissionNetworkGatewayProvider),
        DoubleCheck.lazy(preferenceGatewayProvider));
  }

  public static NotificationPopupInteractor newInstance(
      Lazy<CachedDataFetcher> permissionNetworkGateway,
      Lazy<CampaignPreferences> preferenceGateway) {
    return new NotificationPopupInteractor(permissionNetworkGateway, preferenceGateway);
  }
}
