/*
 * Builds NetworkInteractor instances from a background Scheduler, an event uploader, an
 * EventQueueInteractor, the upload request channel, tracker state and campaign preferences. get()
 * resolves all six providers eagerly, including the queue interactor, a built object whose
 * provider type EventInQueueInteractorFactory can satisfy. The constructor and create only keep
 * the providers, so the graph is not touched until the first get().
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.EventUploader;

import app.tracking.NetworkUploadRequests;
import app.tracking.TrackerStateHolder;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NetworkInteractorFactory implements Factory<NetworkInteractor> {
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<EventUploader> networkGatewayProvider;

  /**
   * RequestAddEventInteractorFactory takes the same provider type. If both receive an unscoped
   * factory, the NetworkInteractor and the RequestAddEventInteractor each get their own queue
   * interactor rather than one shared instance.
   */
  private final Provider<EventQueueInteractor> eventInQueueInteractorProvider;

  private final Provider<NetworkUploadRequests> eventNetworkCommunicatorProvider;

  private final Provider<TrackerStateHolder> configurationProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public NetworkInteractorFactory(Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<EventUploader> networkGatewayProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<NetworkUploadRequests> eventNetworkCommunicatorProvider,
      Provider<TrackerStateHolder> configurationProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.networkGatewayProvider = networkGatewayProvider;
    this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
    this.eventNetworkCommunicatorProvider = eventNetworkCommunicatorProvider;
    this.configurationProvider = configurationProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static NetworkInteractorFactory create(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<EventUploader> networkGatewayProvider,
      Provider<EventQueueInteractor> eventInQueueInteractorProvider,
      Provider<NetworkUploadRequests> eventNetworkCommunicatorProvider,
      Provider<TrackerStateHolder> configurationProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new NetworkInteractorFactory(backgroundThreadSchedulerProvider, networkGatewayProvider,
        eventInQueueInteractorProvider, eventNetworkCommunicatorProvider, configurationProvider,
        preferenceGatewayProvider);
  }

  /**
   * Example: with unscoped bindings, two get() calls build two NetworkInteractors and, through the
   * queue provider, two EventQueueInteractors, each with its own resolved dependencies.
   */
  @Override
  public NetworkInteractor get() {
    return newInstance(backgroundThreadSchedulerProvider.get(), networkGatewayProvider.get(),
        eventInQueueInteractorProvider.get(), eventNetworkCommunicatorProvider.get(),
        configurationProvider.get(), preferenceGatewayProvider.get());
  }

  /**
   * Takes already-built objects. Unlike get(), it creates no queue interactor itself, so the
   * caller decides what is shared.
   */
  public static NetworkInteractor newInstance(Scheduler backgroundThreadScheduler,
      EventUploader networkGateway, EventQueueInteractor eventInQueueInteractor,
      NetworkUploadRequests eventNetworkCommunicator, TrackerStateHolder configuration,
      CampaignPreferences preferenceGateway) {
    return new NetworkInteractor(backgroundThreadScheduler, networkGateway, eventInQueueInteractor,
        eventNetworkCommunicator, configuration, preferenceGateway);
  }
}
