/*
 * Produces EventQueueInteractor instances from an event queue, the upload request channel and an
 * event serializer. get() resolves the three providers in that order and builds a fresh interactor
 * through newInstance on every call.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.EventQueue;
import seldelix.EventSerializer;

import app.tracking.NetworkUploadRequests;

import javax.inject.Provider;

public final class EventInQueueInteractorFactory implements Factory<EventQueueInteractor> {
  private final Provider<EventQueue> eventInQueueGatewayProvider;

  /**
   * NetworkInteractorFactory also takes NetworkUploadRequests. A NetworkInteractor built with this
   * factory's output therefore receives that type twice: once directly and once inside the queue
   * interactor.
   */
  private final Provider<NetworkUploadRequests> eventNetworkCommunicatorProvider;

  private final Provider<EventSerializer> byteArrayGatewayProvider;

  public EventInQueueInteractorFactory(Provider<EventQueue> eventInQueueGatewayProvider,
      Provider<NetworkUploadRequests> eventNetworkCommunicatorProvider,
      Provider<EventSerializer> byteArrayGatewayProvider) {
    this.eventInQueueGatewayProvider = eventInQueueGatewayProvider;
    this.eventNetworkCommunicatorProvider = eventNetworkCommunicatorProvider;
    this.byteArrayGatewayProvider = byteArrayGatewayProvider;
  }

  public static EventInQueueInteractorFactory create(
      Provider<EventQueue> eventInQueueGatewayProvider,
      Provider<NetworkUploadRequests> eventNetworkCommunicatorProvider,
      Provider<EventSerializer> byteArrayGatewayProvider) {
    return new EventInQueueInteractorFactory(eventInQueueGatewayProvider,
        eventNetworkCommunicatorProvider, byteArrayGatewayProvider);
  }

  /**
   * Nothing is cached, so two calls return two distinct interactors unless the binding that uses
   * this factory is scoped.
   */
  @Override
  public EventQueueInteractor get() {
    return newInstance(eventInQueueGatewayProvider.get(), eventNetworkCommunicatorProvider.get(),
        byteArrayGatewayProvider.get());
  }

  public static EventQueueInteractor newInstance(EventQueue eventInQueueGateway,
      NetworkUploadRequests eventNetworkCommunicator, EventSerializer byteArrayGateway) {
    return new EventQueueInteractor(eventInQueueGateway, eventNetworkCommunicator, byteArrayGateway);
  }
}
