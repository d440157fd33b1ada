/*
 * Builds CampaignNetworkInteractor instances from six injected providers. The constructor and
 * create only store the providers, and nothing is resolved until get(). get() pulls five
 * dependencies at once and hands over the in-app campaign store as a Lazy, so the store is
 * resolved only when the interactor first asks for it. newInstance holds the actual construction,
 * so get() and any caller that already has the dependencies build the interactor the same way.
 */
package com.seldelix.interactor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.AppStateStore;
import seldelix.CampaignPreferences;
import seldelix.InAppCampaignStore;
import seldelix.ProjectDataFetcher;

import app.tracking.TrackerStateHolder;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CampaignNetworkInteractorFactory implements Factory<CampaignNetworkInteractor> {
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<ProjectDataFetcher> networkGatewayProvider;

  private final Provider<TrackerStateHolder> configurationProvider;

  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * This is the only provider that get() wraps in a Lazy, and this factory never calls it
   * directly.
   */
  private final Provider<InAppCampaignStore> inappNotificationDataGatewayProvider;

  public CampaignNetworkInteractorFactory(Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<ProjectDataFetcher> networkGatewayProvider,
      Provider<TrackerStateHolder> configurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<InAppCampaignStore> inappNotificationDataGatewayProvider) {
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.networkGatewayProvider = networkGatewayProvider;
    this.configurationProvider = configurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.inappNotificationDataGatewayProvider = inappNotificationDataGatewayProvider;
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them.
   */
  public static CampaignNetworkInteractorFactory create(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<ProjectDataFetcher> networkGatewayProvider,
      Provider<TrackerStateHolder> configurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<InAppCampaignStore> inappNotificationDataGatewayProvider) {
    return new CampaignNetworkInteractorFactory(backgroundThreadSchedulerProvider,
        networkGatewayProvider, configurationProvider, grxAppStateGatewayProvider,
        preferenceGatewayProvider, inappNotificationDataGatewayProvider);
  }

  /**
   * Each call makes a new interactor and a new Lazy wrapper. Two calls therefore give two
   * interactors, and each resolves the store at most once on its own, or not at all if it never
   * asks for it.
   */
  @Override
  public CampaignNetworkInteractor get() {
    return newInstance(backgroundThreadSchedulerProvider.get(), networkGatewayProvider.get(),
        configurationProvider.get(), grxAppStateGatewayProvider.get(),
        preferenceGatewayProvider.get(), DoubleCheck.lazy(inappNotificationDataGatewayProvider));
  }

  public static CampaignNetworkInteractor newInstance(Scheduler backgroundThreadScheduler,
      ProjectDataFetcher networkGateway, TrackerStateHolder configuration,
      AppStateStore grxAppStateGateway, CampaignPreferences preferenceGateway,
      Lazy<InAppCampaignStore> inappNotificationDataGateway) {
    return new CampaignNetworkInteractor(backgroundThreadScheduler, networkGateway, configuration,
        grxAppStateGateway, preferenceGateway, inappNotificationDataGateway);
  }
}
