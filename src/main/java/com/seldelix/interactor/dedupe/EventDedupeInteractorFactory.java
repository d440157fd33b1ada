/*
 * Supplies DedupeEventInteractor instances to Dagger from six providers: a Scheduler, settings
 * validation, AppLaunchState, AppStateStore, the event queue interactor and the common event data
 * interactor. The providers are captured once and stay untouched until get. get resolves them in
 * declaration order and passes the results through newInstance to the interactor's constructor.
 */
package com.seldelix.interactor.dedupe;

import com.seldelix.interactor.SettingsValidationInteractor;
import com.seldelix.interactor.EventCommonDataInteractor;
import com.seldelix.interactor.EventQueueInteractor;

import seldelix.AppStateStore;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;

import javax.inject.Provider;

public final class EventDedupeInteractorFactory implements dagger.internal.Factory<DedupeEventInteractor> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

  private final Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  private final Provider<EventQueueInteractor> eventInQueueInteractorProvider;

  private final Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider;

  /**
   * Keeps the providers exactly as given, with no null checks and no calls to them. Resolution is
   * deferred to each get call, so a provider that fails does so only then.
   */
  public EventDedupeInteractorFactory(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.eventCommonDataInteractorProvider = eventCommonDataInteractorProvider;
  }

  /**
   * Same effect as calling the constructor; every call makes a separate factory object with its
   * own references to the six providers.
   */
  public static EventDedupeInteractorFactory create(Provider<Scheduler> schedulerProvider,
      Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
      Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<EventCommonDataInteractor> eventCommonDataInteractorProvider) {
    return new EventDedupeInteractorFactory(schedulerProvider, settingsValidationInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider, eventInQueueInteractorProvider, eventCommonDataInteractorProvider);
  }

  /**
   * The parameter order must match the DedupeEventInteractor constructor: AppLaunchState comes
   * before AppStateStore, and the queue and common-data interactors come last. Callers that
   * already hold the objects can build an interactor here without any Provider.
   */
  public static DedupeEventInteractor newInstance(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor, AppLaunchState grxAppLaunchConfiguration,
      AppStateStore grxAppStateGateway, EventQueueInteractor eventInQueueInteractor,
      EventCommonDataInteractor eventCommonDataInteractor) {
    return new DedupeEventInteractor(scheduler, settingsValidationInteractor, grxAppLaunchConfiguration, grxAppStateGateway, eventInQueueInteractor, eventCommonDataInteractor);
  }

  @Override
  public DedupeEventInteractor get() {
    // Calls each provider once per invocation, from the scheduler through to
    // eventCommonDataInteractorProvider. The result is a new DedupeEventInteractor every time, so
    // callers that need one shared instance have to rely on scoping outside this factory.
    return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(), eventInQueueInteractorProvider.get(), eventCommonDataInteractorProvider.get());
  }
}
