/*
 * Builds PushRefreshProfileInteractor objects for Dagger from nine providers. These include a
 * UserProfileEventInteractor (the type ProfileCreationAndEventInteractorFactory produces),
 * CampaignPreferences, a GDPR profile-data filter and the shared event, settings and app-state
 * collaborators. The constructor only stores the providers. get resolves all nine in one fixed
 * order and passes them through newInstance to the interactor's constructor.
 * QueueProfileInteractorFactory takes the resulting type as one of its own dependencies.
 */
package com.seldelix.interactor.profile;

import com.seldelix.interactor.SettingsValidationInteractor;
import com.seldelix.interactor.EventCommonDataInteractor;
import com.seldelix.interactor.EventQueueInteractor;

import gdpr.GdprProfileDataFilterInteractor;

import seldelix.CampaignPreferences;
import seldelix.AppStateStore;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;

import javax.inject.Provider;

public final class AddPushRefreshEventInteractorFactory implements dagger.internal.Factory<PushRefreshProfileInteractor> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

  private final Provider<EventQueueInteractor> eventInQueueInteractorProvider;

  /**
   * Supplies the UserProfileEventInteractor, the same dependency type that
   * ProfileUpdateInteractorFactory also receives.
   */
  private final Provider<UserProfileEventInteractor> profileCreationAndEventInteractorProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * Provides the GdprProfileDataFilterInteractor handed straight to the interactor; nothing in
   * this factory reads or filters profile data itself.
   */
  private final Provider<GdprProfileDataFilterInteractor> gdprProfileDataFilterInteractorProvider;

  private final Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider;

  private final Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  /**
   * The fields are assigned in parameter order, with eventCommonDataInteractorProvider seventh.
   * Nothing is validated or called here, so a null provider fails only once get runs.
   */
  public AddPushRefreshEventInteractorFactory(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<UserProfileEventInteractor> profileCreationAndEventInteractorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<GdprProfileDataFilterInteractor> gdprProfileDataFilterInteractorProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider) {
    this.schedulerProvider = schedulerProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.profileCreationAndEventInteractorProvider = profileCreationAndEventInteractorProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.gdprProfileDataFilterInteractorProvider = gdprProfileDataFilterInteractorProvider;
    this.eventCommonDataInteractorProvider = eventCommonDataInteractorProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor and returns a new factory
   * on each call. Changing the parameter order here means changing the constructor, the fields'
   * use in get and newInstance together.
   */
  public static AddPushRefreshEventInteractorFactory create(
      Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<UserProfileEventInteractor> profileCreationAndEventInteractorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<GdprProfileDataFilterInteractor> gdprProfileDataFilterInteractorProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider) {
    return new AddPushRefreshEventInteractorFactory(schedulerProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, profileCreationAndEventInteractorProvider, preferenceGatewayProvider, gdprProfileDataFilterInteractorProvider, eventCommonDataInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider);
  }

  /**
   * EventCommonDataInteractor comes seventh here, ahead of AppLaunchState and AppStateStore. This
   * differs from ProfileUpdateInteractorFactory, where it is last. Keep this order in step with
   * the PushRefreshProfileInteractor constructor; since every type is distinct, a mismatch fails
   * to compile.
   */
  public static PushRefreshProfileInteractor newInstance(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor, EventQueueInteractor eventInQueueInteractor,
      UserProfileEventInteractor profileCreationAndEventInteractor,
      CampaignPreferences preferenceGateway,
      GdprProfileDataFilterInteractor gdprProfileDataFilterInteractor,
      EventCommonDataInteractor eventCommonDataInteractor, AppLaunchState grxAppLaunchConfiguration,
      AppStateStore grxAppStateGateway) {
    return new PushRefreshProfileInteractor(scheduler, settingsValidationInteractor, eventInQueueInteractor, profileCreationAndEventInteractor, preferenceGateway, gdprProfileDataFilterInteractor, eventCommonDataInteractor, grxAppLaunchConfiguration, grxAppStateGateway);
  }

  @Override
  public PushRefreshProfileInteractor get() {
    // The arguments are evaluated left to right, so eventCommonDataInteractorProvider is asked
    // before grxAppLaunchConfigurationProvider and grxAppStateGatewayProvider. If a provider
    // throws, the ones before it have already run and no interactor is created. Each call yields a
    // new PushRefreshProfileInteractor. The nested UserProfileEventInteractor is also new unless
    // its provider is scoped, because ProfileCreationAndEventInteractorFactory.get builds a fresh
    // one each time.
    return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(), eventInQueueInteractorProvider.get(), profileCreationAndEventInteractorProvider.get(), preferenceGatewayProvider.get(), gdprProfileDataFilterInteractorProvider.get(), eventCommonDataInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get());
  }
}
