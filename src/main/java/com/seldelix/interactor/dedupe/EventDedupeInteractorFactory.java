package com.seldelix.interactor.dedupe;

import com.seldelix.interactor.DataCallback;
import com.seldelix.interactor.EventCommonDataMixer;
import com.seldelix.interactor.EventQueueInteractor;

import seldelix.AppStateStore;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;

import s7.a_2;

/**
 * Dagger factory for DedupeEventInteractor; the factory's name and the built type differ. Each
 * get() returns a new instance. This class keeps none, so sharing one interactor has to be
 * arranged by the caller or by the sources.
 */
public final class EventDedupeInteractorFactory implements dagger.internal.Factory<DedupeEventInteractor> {
  private final a_2<Scheduler> schedulerProvider;

  private final a_2<DataCallback> settingsValidationInteractorProvider;

  private final a_2<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final a_2<AppStateStore> grxAppStateGatewayProvider;

  private final a_2<EventQueueInteractor> eventInQueueInteractorProvider;

  private final a_2<EventCommonDataMixer> eventCommonDataInteractorProvider;

  /**
   * The six sources are stored as given and unchecked. A null source surfaces only when get()
   * reads it.
   */
  public EventDedupeInteractorFactory(a_2<Scheduler> schedulerProvider,
      a_2<DataCallback> settingsValidationInteractorProvider,
      a_2<AppLaunchState> grxAppLaunchConfigurationProvider,
      a_2<AppStateStore> grxAppStateGatewayProvider,
      a_2<EventQueueInteractor> eventInQueueInteractorProvider,
      a_2<EventCommonDataMixer> eventCommonDataInteractorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.eventCommonDataInteractorProvider = eventCommonDataInteractorProvider;
  }

  public static EventDedupeInteractorFactory create(a_2<Scheduler> schedulerProvider,
      a_2<DataCallback> settingsValidationInteractorProvider,
      a_2<AppLaunchState> grxAppLaunchConfigurationProvider,
      a_2<AppStateStore> grxAppStateGatewayProvider,
      a_2<EventQueueInteractor> eventInQueueInteractorProvider,
      a_2<EventCommonDataMixer> eventCommonDataInteractorProvider) {
    return new EventDedupeInteractorFactory(schedulerProvider, settingsValidationInteractorProvider, grxAppLaunchConfigurationProvider, grxAppStateGatewayProvider, eventInQueueInteractorProvider, eventCommonDataInteractorProvider);
  }

  /**
   * Parameter order must match the DedupeEventInteractor constructor. All six types differ, so a
   * swapped pair fails to compile rather than wiring the wrong object.
   */
  public static DedupeEventInteractor newInstance(Scheduler scheduler,
      DataCallback settingsValidationInteractor, AppLaunchState grxAppLaunchConfiguration,
      AppStateStore grxAppStateGateway, EventQueueInteractor eventInQueueInteractor,
      EventCommonDataMixer eventCommonDataInteractor) {
    return new DedupeEventInteractor(scheduler, settingsValidationInteractor, grxAppLaunchConfiguration, grxAppStateGateway, eventInQueueInteractor, eventCommonDataInteractor);
  }

  @Override
  public DedupeEventInteractor get() {
    // Each source is read exactly once per call, left to right. A failure in one stops the rest
    // and returns nothing.
    return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(), grxAppLaunchConfigurationProvider.get(), grxAppStateGatewayProvider.get(), eventInQueueInteractorProvider.get(), eventCommonDataInteractorProvider.get());
  }
}
