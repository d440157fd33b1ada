/*
 * Builds AppInstallationEventInteractor objects through Dagger's dagger.internal.Factory
 * interface. The constructor and create store one javax.inject.Provider for each of the five
 * dependencies. get then asks every provider for a value and hands the values to newInstance,
 * which calls the interactor's constructor. newInstance can also be called directly with
 * ready-made values, which skips the providers.
 */
package com.seldelix.interactor.autoEvents;

import com.seldelix.interactor.SettingsValidationInteractor;
import com.seldelix.interactor.RequestAddEventInteractor;

import seldelix.AppInstallInfo;
import seldelix.CampaignPreferences;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AppInstallationEventInteractorFactory implements dagger.internal.Factory<AppInstallationEventInteractor> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RequestAddEventInteractor> requestAddEventInteractorProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

  private final Provider<AppInstallInfo> appInstallationStatusGatewayProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get runs. No
   * argument is checked for null, so a null provider shows up only later, as a
   * NullPointerException inside get.
   */
  public AppInstallationEventInteractorFactory(Provider<Scheduler> schedulerProvider,
      Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<AppInstallInfo> appInstallationStatusGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.schedulerProvider = schedulerProvider;
    this.requestAddEventInteractorProvider = requestAddEventInteractorProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.appInstallationStatusGatewayProvider = appInstallationStatusGatewayProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  /**
   * Static counterpart of the constructor, and each call returns a new factory.
   * ProfileEventCreationInteractorFactory.create instead returns one shared instance.
   */
  public static AppInstallationEventInteractorFactory create(
      Provider<Scheduler> schedulerProvider,
      Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<AppInstallInfo> appInstallationStatusGatewayProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new AppInstallationEventInteractorFactory(schedulerProvider, requestAddEventInteractorProvider, settingsValidationInteractorProvider, appInstallationStatusGatewayProvider, preferenceGatewayProvider);
  }

  public static AppInstallationEventInteractor newInstance(Scheduler scheduler,
      RequestAddEventInteractor requestAddEventInteractor,
      SettingsValidationInteractor settingsValidationInteractor, AppInstallInfo appInstallationStatusGateway,
      CampaignPreferences preferenceGateway) {
    return new AppInstallationEventInteractor(scheduler, requestAddEventInteractor, settingsValidationInteractor, appInstallationStatusGateway, preferenceGateway);
  }

  @Override
  public AppInstallationEventInteractor get() {
    // Java evaluates arguments left to right, so the scheduler provider is asked first and the
    // preference provider last. If one of them throws, the earlier ones have already run and no
    // interactor is built. Each call constructs a new interactor; whether the dependencies inside
    // it are shared depends on how each provider is scoped.
    return newInstance(schedulerProvider.get(), requestAddEventInteractorProvider.get(), settingsValidationInteractorProvider.get(), appInstallationStatusGatewayProvider.get(), preferenceGatewayProvider.get());
  }
}
