/*
 * Builds AddProfileEventInteractor objects for Dagger from nine providers. They cover a Scheduler,
 * settings validation, the event queue, a UserProfileEventInteractor, CampaignPreferences, a GDPR
 * profile-data filter, AppLaunchState, AppStateStore and the common event data interactor. The
 * constructor stores the providers. get resolves them in one fixed order and passes the results
 * through newInstance to the interactor's constructor. QueueProfileInteractorFactory receives the
 * resulting type as its addProfileEventInteractor.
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

public final class ProfileUpdateInteractorFactory implements dagger.internal.Factory<AddProfileEventInteractor> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

  private final Provider<EventQueueInteractor> eventInQueueInteractorProvider;

  /**
   * Supplies a UserProfileEventInteractor of the type ProfileCreationAndEventInteractorFactory
   * builds. AddPushRefreshEventInteractorFactory declares the same dependency type.
   */
  private final Provider<UserProfileEventInteractor> profileCreationAndEventInteractorProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * The GDPR filter is only passed through to the interactor; this factory never calls it.
   */
  private final Provider<GdprProfileDataFilterInteractor> gdprProfileDataFilterInteractorProvider;

  private final Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  /**
   * Declared last, matching its last place in the constructor, create, newInstance and get. That
   * position differs from the push-refresh factory.
   */
  private final Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider;

  /**
   * Assigns the nine providers without null checks or calls. A null provider is therefore noticed
   * only when get dereferences it.
   */
  public ProfileUpdateInteractorFactory(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<UserProfileEventInteractor> profileCreationAndEventInteractorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<GdprProfileDataFilterInteractor> gdprProfileDataFilterInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.profileCreationAndEventInteractorProvider = profileCreationAndEventInteractorProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.gdprProfileDataFilterInteractorProvider = gdprProfileDataFilterInteractorProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.eventCommonDataInteractorProvider = eventCommonDataInteractorProvider;
  }

  /**
   * Mirrors the constructor's parameter list and returns a new factory on each call. Any
   * reordering must be carried through the constructor, newInstance and get together.
   */
  public static ProfileUpdateInteractorFactory create(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<UserProfileEventInteractor> profileCreationAndEventInteractorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<GdprProfileDataFilterInteractor> gdprProfileDataFilterInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider) {
    return new ProfileUpdateInteractorFactory(schedulerProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, profileCreationAndEventInteractorProvider, preferenceGatewayProvider, gdprProfileDataFilterInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider, eventCommonDataInteractorProvider);
  }

  /**
   * This list puts EventCommonDataInteractor last. AddPushRefreshEventInteractorFactory uses the same
   * nine types but places EventCommonDataInteractor before AppLaunchState, so the two argument lists
   * cannot be copied between the factories. The types are distinct, so a wrong order is caught by
   * the compiler.
   */
  public static AddProfileEventInteractor newInstance(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor, EventQueueInteractor eventInQueueInteractor,
      UserProfileEventInteractor profileCreationAndEventInteractor,
      CampaignPreferences preferenceGateway,
      GdprProfileDataFilterInteractor gdprProfileDataFilterInteractor,
      AppLaunchState grxAppLaunchConfiguration, AppStateStore grxAppStateGateway,
      EventCommonDataInteractor eventCommonDataInteractor) {
    return new AddProfileEventInteractor(scheduler, settingsValidationInteractor, eventInQueueInteractor, profileCreationAndEventInteractor, preferenceGateway, gdprProfileDataFilterInteractor, grxAppLaunchConfiguration, grxAppStateGateway, eventCommonDataInteractor);
  }

  @Override
  public AddProfileEventInteractor get() {
    // Arguments are evaluated left to right, so the scheduler provider runs first and
    // eventCommonDataInteractorProvider last, after the two app-state providers. An exception from
    // any provider stops construction after the earlier providers have already been asked. Each
    // call builds a new AddProfileEventInteractor. A fresh UserProfileEventInteractor is built too
    // unless its provider is scoped.
    return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(), eventInQueueInteractorProvider.get(), profileCreationAndEventInteractorProvider.get(), preferenceGatewayProvider.get(), gdprProfileDataFilterInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(), eventCommonDataInteractorProvider.get());
  }
}
