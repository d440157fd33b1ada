/*
 * Builds EventCommonPropertiesInteractor instances from platform, network, location and
 * advertising id sources plus a background Scheduler. Each get() resolves all five providers in
 * declaration order and constructs a new interactor through newInstance. Nothing is wrapped in a
 * Lazy, so every dependency exists before the interactor does. EventCommonDataInteractorFactory
 * takes a provider of this type, and this factory's own inputs include no interactors.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.AdvertisementIdProvider;
import seldelix.LocationProvider;
import seldelix.NetworkInfoProvider;
import com.seldelix.gatewayimpl.PlatformInfoProvider;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EventCommonPropertiesInteractorFactory implements Factory<EventCommonPropertiesInteractor> {
  /**
   * EventCommonDataInteractorFactory and SeldeLixUserIdInteractorFactory also request
   * PlatformInfoProvider. Building one EventCommonDataInteractor through these factories can
   * therefore ask for it three times.
   */
  private final Provider<PlatformInfoProvider> platformInformationGatewayProvider;

  private final Provider<NetworkInfoProvider> networkInformationGatewayProvider;

  private final Provider<LocationProvider> locationGatewayProvider;

  private final Provider<AdvertisementIdProvider> advertisingIdGatewayProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public EventCommonPropertiesInteractorFactory(
      Provider<PlatformInfoProvider> platformInformationGatewayProvider,
      Provider<NetworkInfoProvider> networkInformationGatewayProvider,
      Provider<LocationProvider> locationGatewayProvider,
      Provider<AdvertisementIdProvider> advertisingIdGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.platformInformationGatewayProvider = platformInformationGatewayProvider;
    this.networkInformationGatewayProvider = networkInformationGatewayProvider;
    this.locationGatewayProvider = locationGatewayProvider;
    this.advertisingIdGatewayProvider = advertisingIdGatewayProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  public static EventCommonPropertiesInteractorFactory create(
      Provider<PlatformInfoProvider> platformInformationGatewayProvider,
      Provider<NetworkInfoProvider> networkInformationGatewayProvider,
      Provider<LocationProvider> locationGatewayProvider,
      Provider<AdvertisementIdProvider> advertisingIdGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new EventCommonPropertiesInteractorFactory(platformInformationGatewayProvider,
        networkInformationGatewayProvider, locationGatewayProvider, advertisingIdGatewayProvider,
        backgroundThreadSchedulerProvider);
  }

  /**
   * Resolution is eager and in declaration order, so a failing location or advertising id provider
   * aborts get() and no interactor is returned.
   */
  @Override
  public EventCommonPropertiesInteractor get() {
    return newInstance(platformInformationGatewayProvider.get(),
        networkInformationGatewayProvider.get(), locationGatewayProvider.get(),
        advertisingIdGatewayProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  /**
   * Uses the same argument order as the constructor it calls; callers holding resolved
   * dependencies can use it directly.
   */
  public static EventCommonPropertiesInteractor newInstance(
      PlatformInfoProvider platformInformationGateway,
      NetworkInfoProvider networkInformationGateway, LocationProvider locationGateway,
      AdvertisementIdProvider advertisingIdGateway, Scheduler backgroundThreadScheduler) {
    return new EventCommonPropertiesInteractor(platformInformationGateway,
        networkInformationGateway, locationGateway, advertisingIdGateway, backgroundThreadScheduler);
  }
}
