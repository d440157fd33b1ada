package com.seldelix.interactor.profile;

import com.seldelix.interactor.DataCallback;
import com.seldelix.interactor.EventCommonDataMixer;
import com.seldelix.interactor.EventQueueInteractor;

import seldelix.AppStateStore;
import seldelix.QueuedEventStore;
import seldelix.UserProfileConverter;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;
import app.tracking.UserIdPublisher;

import s7.a_2;

/**
 * Dagger factory for QueueProfileInteractor, the widest one here with twelve dependencies. Two of
 * them are AddProfileEventInteractor and PushRefreshProfileInteractor, whose factories appear in
 * this package. Each get() builds a new interactor, and this class caches nothing.
 */
public final class QueueProfileInteractorFactory implements dagger.internal.Factory<QueueProfileInteractor> {
  private final a_2<Scheduler> schedulerProvider;

  private final a_2<AddProfileEventInteractor> addProfileEventInteractorProvider;

  private final a_2<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider;

  private final a_2<QueuedEventStore> profileInQueueGatewayProvider;

  private final a_2<UserProfileConverter> profileToByteArrayGatewayProvider;

  private final a_2<ProfileEventMerger> mergeQueuedProfileEventsToSingleEventInteractorProvider;

  private final a_2<UserIdPublisher> userIdCreationCommunicatorProvider;

  private final a_2<DataCallback> settingsValidationInteractorProvider;

  private final a_2<EventQueueInteractor> eventInQueueInteractorProvider;

  private final a_2<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final a_2<AppStateStore> grxAppStateGatewayProvider;

  private final a_2<EventCommonDataMixer> eventCommonDataInteractorProvider;

  /**
   * All twelve sources are stored as given, with no null checks. A null one fails as a
   * NullPointerException only when get() reaches it.
   */
  public QueueProfileInteractorFactory(a_2<Scheduler> schedulerProvider,
      a_2<AddProfileEventInteractor> addProfileEventInteractorProvider,
      a_2<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      a_2<QueuedEventStore> profileInQueueGatewayProvider,
      a_2<UserProfileConverter> profileToByteArrayGatewayProvider,
      a_2<ProfileEventMerger> mergeQueuedProfileEventsToSingleEventInteractorProvider,
      a_2<UserIdPublisher> userIdCreationCommunicatorProvider,
      a_2<DataCallback> settingsValidationInteractorProvider,
      a_2<EventQueueInteractor> eventInQueueInteractorProvider,
      a_2<AppLaunchState> grxAppLaunchConfigurationProvider,
      a_2<AppStateStore> grxAppStateGatewayProvider,
      a_2<EventCommonDataMixer> eventCommonDataInteractorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.addProfileEventInteractorProvider = addProfileEventInteractorProvider;
    this.addPushRefreshEventInteractorProvider = addPushRefreshEventInteractorProvider;
    this.profileInQueueGatewayProvider = profileInQueueGatewayProvider;
    this.profileToByteArrayGatewayProvider = profileToByteArrayGatewayProvider;
    this.mergeQueuedProfileEventsToSingleEventInteractorProvider = mergeQueuedProfileEventsToSingleEventInteractorProvider;
    this.userIdCreationCommunicatorProvider = userIdCreationCommunicatorProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.eventCommonDataInteractorProvider = eventCommonDataInteractorProvider;
  }

  public static QueueProfileInteractorFactory create(a_2<Scheduler> schedulerProvider,
      a_2<AddProfileEventInteractor> addProfileEventInteractorProvider,
      a_2<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      a_2<QueuedEventStore> profileInQueueGatewayProvider,
      a_2<UserProfileConverter> profileToByteArrayGatewayProvider,
      a_2<ProfileEventMerger> mergeQueuedProfileEventsToSingleEventInteractorProvider,
      a_2<UserIdPublisher> userIdCreationCommunicatorProvider,
      a_2<DataCallback> settingsValidationInteractorProvider,
      a_2<EventQueueInteractor> eventInQueueInteractorProvider,
      a_2<AppLaunchState> grxAppLaunchConfigurationProvider,
      a_2<AppStateStore> grxAppStateGatewayProvider,
      a_2<EventCommonDataMixer> eventCommonDataInteractorProvider) {
    return new QueueProfileInteractorFactory(schedulerProvider, addProfileEventInteractorProvider, addPushRefreshEventInteractorProvider, profileInQueueGatewayProvider, profileToByteArrayGatewayProvider, mergeQueuedProfileEventsToSingleEventInteractorProvider, userIdCreationCommunicatorProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider, eventCommonDataInteractorProvider);
  }

  /**
   * Parameter order must match the QueueProfileInteractor constructor. Every type is distinct, so
   * reordering here without changing the constructor fails to compile instead of mixing up
   * dependencies.
   */
  public static QueueProfileInteractor newInstance(Scheduler scheduler,
      AddProfileEventInteractor addProfileEventInteractor,
      PushRefreshProfileInteractor addPushRefreshEventInteractor,
      QueuedEventStore profileInQueueGateway, UserProfileConverter profileToByteArrayGateway,
      ProfileEventMerger mergeQueuedProfileEventsToSingleEventInteractor,
      UserIdPublisher userIdCreationCommunicator, DataCallback settingsValidationInteractor,
      EventQueueInteractor eventInQueueInteractor, AppLaunchState grxAppLaunchConfiguration,
      AppStateStore grxAppStateGateway, EventCommonDataMixer eventCommonDataInteractor) {
    return new QueueProfileInteractor(scheduler, addProfileEventInteractor, addPushRefreshEventInteractor, profileInQueueGateway, profileToByteArrayGateway, mergeQueuedProfileEventsToSingleEventInteractor, userIdCreationCommunicator, settingsValidationInteractor, eventInQueueInteractor, grxAppLaunchConfiguration, grxAppStateGateway, eventCommonDataInteractor);
  }

  @Override
  public QueueProfileInteractor get() {
    // The twelve sources are read once each, left to right, on every call. If one throws, the
    // remaining ones are not read and no interactor is returned.
    return newInstance(schedulerProvider.get(), addProfileEventInteractorProvider.get(), addPushRefreshEventInteractorProvider.get(), profileInQueueGatewayProvider.get(), profileToByteArrayGatewayProvider.get(), mergeQueuedProfileEventsToSingleEventInteractorProvider.get(), userIdCreationCommunicatorProvider.get(), settingsValidationInteractorProvider.get(), eventInQueueInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(), eventCommonDataInteractorProvider.get());
  }
}
