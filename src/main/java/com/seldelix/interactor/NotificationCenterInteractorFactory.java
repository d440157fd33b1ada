/*
 * Builds a NotificationCenterInteractor from a TimeRangeDataFetcher and a Scheduler. Each get()
 * resolves both providers, fetcher first, and returns a new interactor through newInstance; create
 * and the constructor only store the providers.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.TimeRangeDataFetcher;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NotificationCenterInteractorFactory implements Factory<NotificationCenterInteractor> {
  private final Provider<TimeRangeDataFetcher> notificationCentreNetworkGatewayProvider;

  /**
   * A Scheduler like those in the other factories here; which instance arrives is decided by how
   * this provider is bound.
   */
  private final Provider<Scheduler> bgschedulerProvider;

  public NotificationCenterInteractorFactory(
      Provider<TimeRangeDataFetcher> notificationCentreNetworkGatewayProvider,
      Provider<Scheduler> bgschedulerProvider) {
    this.notificationCentreNetworkGatewayProvider = notificationCentreNetworkGatewayProvider;
    this.bgschedulerProvider = bgschedulerProvider;
  }

  public static NotificationCenterInteractorFactory create(
      Provider<TimeRangeDataFetcher> notificationCentreNetworkGatewayProvider,
      Provider<Scheduler> bgschedulerProvider) {
    return new NotificationCenterInteractorFactory(notificationCentreNetworkGatewayProvider,
        bgschedulerProvider);
  }

  @Override
  public NotificationCenterInteractor get() {
    return newInstance(notificationCentreNetworkGatewayProvider.get(), bgschedulerProvider.get());
  }

  /**
   * Lets callers that already have a fetcher and a scheduler build the interactor without going
   * through providers.
   */
  public static NotificationCenterInteractor newInstance(
      TimeRangeDataFetcher notificationCentreNetworkGateway, Scheduler bgscheduler) {
    return new NotificationCenterInteractor(notificationCentreNetworkGateway, bgscheduler);
  }
}
