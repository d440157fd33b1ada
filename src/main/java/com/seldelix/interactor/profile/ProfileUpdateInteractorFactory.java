package com.seldelix.interactor.profile;

import com.seldelix.interactor.DataCallback;
import com.seldelix.interactor.EventCommonDataMixer;
import com.seldelix.interactor.EventQueueInteractor;

import gdpr.ProfileDifferenceInteractorFactoryGdprFilter;

import seldelix.CampaignPreferences;
import seldelix.AppStateStore;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;

import s7.a_2;

/**
 * Dagger factory for AddProfileEventInteractor, a type that QueueProfileInteractorFactory also
 * takes as a dependency. Every get() yields a fresh interactor; nothing is held between calls.
 */
public final class ProfileUpdateInteractorFactory implements dagger.internal.Factory<AddProfileEventInteractor> {
  private final a_2<Scheduler> schedulerProvider;

  private final a_2<DataCallback> settingsValidationInteractorProvider;

  private final a_2<EventQueueInteractor> eventInQueueInteractorProvider;

  private final a_2<UserProfileEventInteractor> profileCreationAndEventInteractorProvider;

  private final a_2<CampaignPreferences> preferenceGatewayProvider;

  private final a_2<ProfileDifferenceInteractorFactoryGdprFilter> gdprProfileDataFilterInteractorProvider;

  private final a_2<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final a_2<AppStateStore> grxAppStateGatewayProvider;

  private final a_2<EventCommonDataMixer> eventCommonDataInteractorProvider;

  /**
   * The nine sources are stored as given, unchecked. A null one surfaces as a NullPointerException
   * only once get() reads it.
   */
  public ProfileUpdateInteractorFactory(a_2<Scheduler> schedulerProvider,
      a_2<DataCallback> settingsValidationInteractorProvider,
      a_2<EventQueueInteractor> eventInQueueInteractorProvider,
      a_2<UserProfileEventInteractor> profileCreationAndEventInteractorProvider,
      a_2<CampaignPreferences> preferenceGatewayProvider,
      a_2<ProfileDifferenceInteractorFactoryGdprFilter> gdprProfileDataFilterInteractorProvider,
      a_2<AppLaunchState> grxAppLaunchConfigurationProvider,
      a_2<AppStateStore> grxAppStateGatewayProvider,
      a_2<EventCommonDataMixer> eventCommonDataInteractorProvider) {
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

  public static ProfileUpdateInteractorFactory create(a_2<Scheduler> schedulerProvider,
      a_2<DataCallback> settingsValidationInteractorProvider,
      a_2<EventQueueInteractor> eventInQueueInteractorProvider,
      a_2<UserProfileEventInteractor> profileCreationAndEventInteractorProvider,
      a_2<CampaignPreferences> preferenceGatewayProvider,
      a_2<ProfileDifferenceInteractorFactoryGdprFilter> gdprProfileDataFilterInteractorProvider,
      a_2<AppLaunchState> grxAppLaunchConfigurationProvider,
      a_2<AppStateStore> grxAppStateGatewayProvider,
      a_2<EventCommonDataMixer> eventCommonDataInteractorProvider) {
    return new ProfileUpdateInteractorFactory(schedulerProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, profileCreationAndEventInteractorProvider, preferenceGatewayProvider, gdprProfileDataFilterInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider, eventCommonDataInteractorProvider);
  }

  /**
   * This list puts EventCommonDataMixer last. AddPushRefreshEventInteractorFactory uses the same
   * nine types but places EventCommonDataMixer before AppLaunchState, so the two argument lists
   * cannot be copied between the factories. The types are distinct, so a wrong order is caught by
   * the compiler.
   */
  public static AddProfileEventInteractor newInstance(Scheduler scheduler,
      DataCallback settingsValidationInteractor, EventQueueInteractor eventInQueueInteractor,
      UserProfileEventInteractor profileCreationAndEventInteractor,
      CampaignPreferences preferenceGateway,
      ProfileDifferenceInteractorFactoryGdprFilter gdprProfileDataFilterInteractor,
      AppLaunchState grxAppLaunchConfiguration, AppStateStore grxAppStateGateway,
      EventCommonDataMixer eventCommonDataInteractor) {
    return new AddProfileEventInteractor(scheduler, settingsValidationInteractor, eventInQueueInteractor, profileCreationAndEventInteractor, preferenceGateway, gdprProfileDataFilterInteractor, grxAppLaunchConfiguration, grxAppStateGateway, eventCommonDataInteractor);
  }

  @Override
  public AddProfileEventInteractor get() {
    // Each source is read once per call, in the order above. If any read throws, the later sources
    // are skipped and no interactor is created.
    return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(), eventInQueueInteractorProvider.get(), profileCreationAndEventInteractorProvider.get(), preferenceGatewayProvider.get(), gdprProfileDataFilterInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(), eventCommonDataInteractorProvider.get());
  }
}
