/*
 * Supplies SeldeLixUserIdInteractor objects built from campaign preferences, an identifier
 * generator, a user id publisher and platform info. get() resolves the four providers in that
 * order and forwards them to newInstance, which calls the constructor in the same order.
 * EventCommonDataInteractorFactory expects this type for its first provider, so this factory can
 * sit inside the event data chain.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.IdentifierGenerator;
import com.seldelix.gatewayimpl.PlatformInfoProvider;

import app.tracking.UserIdPublisher;

import javax.inject.Provider;

/**
 * Yields a new SeldeLixUserIdInteractor per call. The preference, id generator and platform info
 * providers are also used by other factories here, so sharing between them depends on binding
 * scope.
 */
public final class SeldeLixUserIdInteractorFactory implements Factory<SeldeLixUserIdInteractor> {
  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  private final Provider<IdentifierGenerator> randomUniqueIDGatewayProvider;

  /**
   * This is the only input not shared with the other factories shown here; each of this class's
   * other provider types also appears in at least one sibling factory.
   */
  private final Provider<UserIdPublisher> userIdCreationCommunicatorProvider;

  private final Provider<PlatformInfoProvider> platformInformationGatewayProvider;

  public SeldeLixUserIdInteractorFactory(
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<IdentifierGenerator> randomUniqueIDGatewayProvider,
      Provider<UserIdPublisher> userIdCreationCommunicatorProvider,
      Provider<PlatformInfoProvider> platformInformationGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.randomUniqueIDGatewayProvider = randomUniqueIDGatewayProvider;
    this.userIdCreationCommunicatorProvider = userIdCreationCommunicatorProvider;
    this.platformInformationGatewayProvider = platformInformationGatewayProvider;
  }

  public static SeldeLixUserIdInteractorFactory create(
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<IdentifierGenerator> randomUniqueIDGatewayProvider,
      Provider<UserIdPublisher> userIdCreationCommunicatorProvider,
      Provider<PlatformInfoProvider> platformInformationGatewayProvider) {
    return new SeldeLixUserIdInteractorFactory(preferenceGatewayProvider,
        randomUniqueIDGatewayProvider, userIdCreationCommunicatorProvider,
        platformInformationGatewayProvider);
  }

  /**
   * Resolution is eager: all four dependencies exist before the constructor runs, and no Lazy is
   * used.
   */
  @Override
  public SeldeLixUserIdInteractor get() {
    return newInstance(preferenceGatewayProvider.get(), randomUniqueIDGatewayProvider.get(),
        userIdCreationCommunicatorProvider.get(), platformInformationGatewayProvider.get());
  }

  /**
   * Static builder for callers that already own resolved instances; it bypasses providers
   * entirely.
   */
  public static SeldeLixUserIdInteractor newInstance(CampaignPreferences preferenceGateway,
      IdentifierGenerator randomUniqueIDGateway, UserIdPublisher userIdCreationCommunicator,
      PlatformInfoProvider platformInformationGateway) {
    return new SeldeLixUserIdInteractor(preferenceGateway, randomUniqueIDGateway,
        userIdCreationCommunicator, platformInformationGateway);
  }
}
