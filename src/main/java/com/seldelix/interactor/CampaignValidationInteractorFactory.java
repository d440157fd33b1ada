/*
 * Builds CampaignValidationInteractor instances from six stored providers. get() resolves the data
 * fetcher, tracker state, preferences, scheduler and exception logger at once, in that order. It
 * passes the in-app campaign store as a Lazy that is resolved on first use and then reused by that
 * interactor. The providers stay unchanged for the factory's lifetime, and newInstance is the
 * single place that calls the interactor's constructor.
 */
package com.seldelix.interactor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import seldelix.CampaignDataFetcher;
import seldelix.CampaignPreferences;
import seldelix.ExceptionLogger;
import seldelix.InAppCampaignStore;

import app.tracking.TrackerStateHolder;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CampaignValidationInteractorFactory implements Factory<CampaignValidationInteractor> {
  private final Provider<CampaignDataFetcher> networkGatewayProvider;

  private final Provider<TrackerStateHolder> configurationProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * This Scheduler type also appears in several other factories here; whether they share one
   * scheduler depends on how the provider is bound, not on this class.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<ExceptionLogger> grxCrashlyticsListenerProvider;

  private final Provider<InAppCampaignStore> inappNotificationDataGatewayProvider;

  public CampaignValidationInteractorFactory(Provider<CampaignDataFetcher> networkGatewayProvider,
      Provider<TrackerStateHolder> configurationProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<ExceptionLogger> grxCrashlyticsListenerProvider,
      Provider<InAppCampaignStore> inappNotificationDataGatewayProvider) {
    this.networkGatewayProvider = networkGatewayProvider;
    this.configurationProvider = configurationProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.grxCrashlyticsListenerProvider = grxCrashlyticsListenerProvider;
    this.inappNotificationDataGatewayProvider = inappNotificationDataGatewayProvider;
  }

  public static CampaignValidationInteractorFactory create(
      Provider<CampaignDataFetcher> networkGatewayProvider,
      Provider<TrackerStateHolder> configurationProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<ExceptionLogger> grxCrashlyticsListenerProvider,
      Provider<InAppCampaignStore> inappNotificationDataGatewayProvider) {
    return new CampaignValidationInteractorFactory(networkGatewayProvider, configurationProvider,
        preferenceGatewayProvider, backgroundThreadSchedulerProvider, grxCrashlyticsListenerProvider,
        inappNotificationDataGatewayProvider);
  }

  /**
   * Resolution happens here on every call, so a provider that throws surfaces as an exception from
   * get() before any interactor is built. A fault in the store provider instead appears later,
   * when the interactor first reads the Lazy.
   */
  @Override
  public CampaignValidationInteractor get() {
    return newInstance(networkGatewayProvider.get(), configurationProvider.get(),
        preferenceGatewayProvider.get(), backgroundThreadSchedulerProvider.get(),
        grxCrashlyticsListenerProvider.get(), DoubleCheck.lazy(inappNotificationDataGatewayProvider));
  }

  /**
   * Takes resolved objects rather than providers, so callers that already hold the dependencies
   * can build the interactor without a factory. The store must still be passed wrapped in a Lazy.
   */
  public static CampaignValidationInteractor newInstance(CampaignDataFetcher networkGateway,
      TrackerStateHolder configuration, CampaignPreferences preferenceGateway,
      Scheduler backgroundThreadScheduler, ExceptionLogger grxCrashlyticsListener,
      Lazy<InAppCampaignStore> inappNotificationDataGateway) {
    return new CampaignValidationInteractor(networkGateway, configuration, preferenceGateway,
        backgroundThreadScheduler, grxCrashlyticsListener, inappNotificationDataGateway);
  }
}
