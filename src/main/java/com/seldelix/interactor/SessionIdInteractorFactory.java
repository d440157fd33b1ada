/*
 * Builds SessionIdInteractor instances from campaign preferences, the session publisher, the app
 * state store and an identifier generator. Every get() resolves the four providers in that order
 * and passes them to newInstance for a new interactor. EventCommonDataInteractorFactory takes a
 * provider of this type as its second input.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.AppStateStore;
import seldelix.CampaignPreferences;
import seldelix.IdentifierGenerator;

import app.tracking.SessionPublisher;

import javax.inject.Provider;

public final class SessionIdInteractorFactory implements Factory<SessionIdInteractor> {
  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  /**
   * RequestAddEventInteractorFactory takes the same SessionPublisher type; whether both
   * interactors share one publisher depends on the binding scope, not on this class.
   */
  private final Provider<SessionPublisher> sessionIdCreationCommunicatorProvider;

  /**
   * CampaignNetworkInteractorFactory and RequestAddEventInteractorFactory also take AppStateStore.
   */
  private final Provider<AppStateStore> grxAppStateGatewayProvider;

  private final Provider<IdentifierGenerator> randomUniqueIDGatewayProvider;

  public SessionIdInteractorFactory(Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<SessionPublisher> sessionIdCreationCommunicatorProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<IdentifierGenerator> randomUniqueIDGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.sessionIdCreationCommunicatorProvider = sessionIdCreationCommunicatorProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.randomUniqueIDGatewayProvider = randomUniqueIDGatewayProvider;
  }

  public static SessionIdInteractorFactory create(
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<SessionPublisher> sessionIdCreationCommunicatorProvider,
      Provider<AppStateStore> grxAppStateGatewayProvider,
      Provider<IdentifierGenerator> randomUniqueIDGatewayProvider) {
    return new SessionIdInteractorFactory(preferenceGatewayProvider,
        sessionIdCreationCommunicatorProvider, grxAppStateGatewayProvider,
        randomUniqueIDGatewayProvider);
  }

  @Override
  public SessionIdInteractor get() {
    return newInstance(preferenceGatewayProvider.get(), sessionIdCreationCommunicatorProvider.get(),
        grxAppStateGatewayProvider.get(), randomUniqueIDGatewayProvider.get());
  }

  /**
   * Parameter order mirrors the constructor's. It differs from SeldeLixUserIdInteractorFactory's
   * order, even though both take preferences and an identifier generator.
   */
  public static SessionIdInteractor newInstance(CampaignPreferences preferenceGateway,
      SessionPublisher sessionIdCreationCommunicator, AppStateStore grxAppStateGateway,
      IdentifierGenerator randomUniqueIDGateway) {
    return new SessionIdInteractor(preferenceGateway, sessionIdCreationCommunicator,
        grxAppStateGateway, randomUniqueIDGateway);
  }
}
