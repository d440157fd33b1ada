/*
 * Builds QueueProfileInteractor, the top of the profile chain, from twelve providers. Two of them
 * supply the interactors that ProfileUpdateInteractorFactory and
 * AddPushRefreshEventInteractorFactory build, and another supplies the ProfileEventMerger from
 * MergeQueuedProfileEventsToSingleEventInteractorFactory. The rest cover a QueuedEventStore, a
 * UserProfileConverter, a UserIdPublisher and the shared scheduler, settings, queue, app-state and
 * common-data collaborators. The constructor stores the providers. get resolves them in order and
 * passes the results through newInstance to the constructor. A single get can therefore pull in
 * several layers of other factories' products.
 */
package com.seldelix.interactor.profile;

import com.seldelix.interactor.SettingsValidationInteractor;
import com.seldelix.interactor.EventCommonDataInteractor;
import com.seldelix.interactor.EventQueueInteractor;

import seldelix.AppStateStore;
import seldelix.QueuedEventStore;
import seldelix.UserProfileConverter;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;
import app.tracking.UserIdPublisher;

import javax.inject.Provider;

public final class QueueProfileInteractorFactory implements dagger.internal.Factory<QueueProfileInteractor> {
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Supplies the AddProfileEventInteractor. If this provider is unscoped, resolving it builds a
   * new one, together with its own UserProfileEventInteractor.
   */
  private final Provider<AddProfileEventInteractor> addProfileEventInteractorProvider;

  /**
   * Supplies the PushRefreshProfileInteractor. It needs nine dependencies of its own, most of them
   * the same types this factory also takes directly.
   */
  private final Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider;

  private final Provider<QueuedEventStore> profileInQueueGatewayProvider;

  private final Provider<UserProfileConverter> profileToByteArrayGatewayProvider;

  /**
   * Supplies the ProfileEventMerger. The UserProfileConverter type appears both here, inside the
   * merger, and again as a direct dependency below.
   */
  private final Provider<ProfileEventMerger> mergeQueuedProfileEventsToSingleEventInteractorProvider;

  /**
   * Supplies the UserIdPublisher that is passed to the queue interactor; this factory does not use
   * it.
   */
  private final Provider<UserIdPublisher> userIdCreationCommunicatorProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

  private final Provider<EventQueueInteractor> eventInQueueInteractorProvider;

  private final Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  private final Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider;

  /**
   * Stores all twelve providers in parameter order without resolving them. Because of that,
   * building this factory does not trigger construction of the nested profile interactors.
   */
  public QueueProfileInteractorFactory(Provider<Scheduler> schedulerProvider,
      Provider<AddProfileEventInteractor> addProfileEventInteractorProvider,
      Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      Provider<QueuedEventStore> profileInQueueGatewayProvider,
      Provider<UserProfileConverter> profileToByteArrayGatewayProvider,
      Provider<ProfileEventMerger> mergeQueuedProfileEventsToSingleEventInteractorProvider,
      Provider<UserIdPublisher> userIdCreationCommunicatorProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider) {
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

  /**
   * Static twin of the constructor, with the identical twelve-parameter order; each call returns a
   * separate factory.
   */
  public static QueueProfileInteractorFactory create(Provider<Scheduler> schedulerProvider,
      Provider<AddProfileEventInteractor> addProfileEventInteractorProvider,
      Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      Provider<QueuedEventStore> profileInQueueGatewayProvider,
      Provider<UserProfileConverter> profileToByteArrayGatewayProvider,
      Provider<ProfileEventMerger> mergeQueuedProfileEventsToSingleEventInteractorProvider,
      Provider<UserIdPublisher> userIdCreationCommunicatorProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider) {
    return new QueueProfileInteractorFactory(schedulerProvider, addProfileEventInteractorProvider, addPushRefreshEventInteractorProvider, profileInQueueGatewayProvider, profileToByteArrayGatewayProvider, mergeQueuedProfileEventsToSingleEventInteractorProvider, userIdCreationCommunicatorProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider, eventCommonDataInteractorProvider);
  }

  /**
   * The argument order must line up with the QueueProfileInteractor constructor. The two profile
   * interactors come second and third, and EventCommonDataInteractor comes last. Passing objects
   * in directly lets callers reuse existing instances instead of the providers' results.
   */
  public static QueueProfileInteractor newInstance(Scheduler scheduler,
      AddProfileEventInteractor addProfileEventInteractor,
      PushRefreshProfileInteractor addPushRefreshEventInteractor,
      QueuedEventStore profileInQueueGateway, UserProfileConverter profileToByteArrayGateway,
      ProfileEventMerger mergeQueuedProfileEventsToSingleEventInteractor,
      UserIdPublisher userIdCreationCommunicator, SettingsValidationInteractor settingsValidationInteractor,
      EventQueueInteractor eventInQueueInteractor, AppLaunchState grxAppLaunchConfiguration,
      AppStateStore grxAppStateGateway, EventCommonDataInteractor eventCommonDataInteractor) {
    return new QueueProfileInteractor(scheduler, addProfileEventInteractor, addPushRefreshEventInteractor, profileInQueueGateway, profileToByteArrayGateway, mergeQueuedProfileEventsToSingleEventInteractor, userIdCreationCommunicator, settingsValidationInteractor, eventInQueueInteractor, grxAppLaunchConfiguration, grxAppStateGateway, eventCommonDataInteractor);
  }

  @Override
  public QueueProfileInteractor get() {
    // Providers are asked left to right, so the add-profile and push-refresh interactors are
    // resolved before the queue store, converter and merger. When those providers are unscoped,
    // one call can build two separate UserProfileEventInteractor objects, one inside each profile
    // interactor. If any provider throws, the earlier ones have already run and no
    // QueueProfileInteractor is returned.
    return newInstance(schedulerProvider.get(), addProfileEventInteractorProvider.get(), addPushRefreshEventInteractorProvider.get(), profileInQueueGatewayProvider.get(), profileToByteArrayGatewayProvider.get(), mergeQueuedProfileEventsToSingleEventInteractorProvider.get(), userIdCreationCommunicatorProvider.get(), settingsValidationInteractorProvider.get(), eventInQueueInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(), eventCommonDataInteractorProvider.get());
  }
}
