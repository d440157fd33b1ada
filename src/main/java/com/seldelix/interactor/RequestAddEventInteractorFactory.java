/*
 * Builds RequestAddEventInteractor, the widest node among these factories, from seven inputs: a
 * Scheduler, settings validation, the event queue interactor, the common event data interactor,
 * app launch state, the app state store and the session publisher. get() resolves all seven
 * providers eagerly, in that order. Three inputs are interactors that sibling factories can build,
 * and EventCommonDataInteractor in turn needs the user id, session id and common properties
 * interactors. With unscoped bindings, one get() here therefore constructs seven interactors in
 * total, counting this one.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.AppStateStore;

import app.tracking.AppLaunchState;
import app.tracking.SessionPublisher;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RequestAddEventInteractorFactory implements Factory<RequestAddEventInteractor> {
  /**
   * Named scheduler rather than backgroundThreadScheduler as in several other factories, but it is
   * the same Scheduler type; which instance it is depends only on the binding.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

  private final Provider<EventQueueInteractor> eventInQueueInteractorProvider;

  private final Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider;

  private final Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  /**
   * SessionIdInteractorFactory also takes SessionPublisher, and that factory can sit inside the
   * event common data chain. This interactor and its nested session id interactor can then receive
   * the same publisher if that binding is scoped.
   */
  private final Provider<SessionPublisher> sessionIdCreationCommunicatorProvider;

  public RequestAddEventInteractorFactory(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<SessionPublisher> sessionIdCreationCommunicatorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.eventCommonDataInteractorProvider = eventCommonDataInteractorProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.sessionIdCreationCommunicatorProvider = sessionIdCreationCommunicatorProvider;
  }

  public static RequestAddEventInteractorFactory create(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<SessionPublisher> sessionIdCreationCommunicatorProvider) {
    return new RequestAddEventInteractorFactory(schedulerProvider,
        settingsValidationInteractorProvider, eventInQueueInteractorProvider,
        eventCommonDataInteractorProvider, grxAppLaunchConfigurationProvider,
        grxAppStateGatewayProvider, sessionIdCreationCommunicatorProvider);
  }

  /**
   * Providers are resolved in parameter order. If an early provider throws, later ones, such as
   * the session publisher, are never asked.
   */
  @Override
  public RequestAddEventInteractor get() {
    return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(),
        eventInQueueInteractorProvider.get(), eventCommonDataInteractorProvider.get(),
        grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(),
        sessionIdCreationCommunicatorProvider.get());
  }

  public static RequestAddEventInteractor newInstance(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor,
      EventQueueInteractor eventInQueueInteractor,
      EventCommonDataInteractor eventCommonDataInteractor,
      AppLaunchState grxAppLaunchConfiguration, AppStateStore grxAppStateGateway,
      SessionPublisher sessionIdCreationCommunicator) {
    return new RequestAddEventInteractor(scheduler, settingsValidationInteractor,
        eventInQueueInteractor, eventCommonDataInteractor, grxAppLaunchConfiguration,
        grxAppStateGateway, sessionIdCreationCommunicator);
  }
}
