/*
 * Assembles an EventCommonDataInteractor from eight dependencies; three of them are interactors
 * that sibling factories here can build: user id, session id and common properties. get() resolves
 * all eight eagerly, left to right, and newInstance calls the constructor in the same order. With
 * unscoped bindings, one get() also triggers one get() on each of those three interactor
 * providers, and each of them builds its own dependencies. A single call therefore fans out into a
 * small tree of new objects. The remaining providers cover platform info, id generation, the two
 * GDPR filters and preferences.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;
import seldelix.IdentifierGenerator;
import com.seldelix.gatewayimpl.PlatformInfoProvider;

import gdpr.GdprDedupeDataFilterInteractor;
import gdpr.GdprEventDataFilterInteractor;

import javax.inject.Provider;

public final class EventCommonDataInteractorFactory implements Factory<EventCommonDataInteractor> {
  /**
   * SeldeLixUserIdInteractorFactory yields this type, so that factory can be passed here; in that
   * case each get() of this class builds a fresh user id interactor.
   */
  private final Provider<SeldeLixUserIdInteractor> seldeLixUserIdInteractorProvider;

  /**
   * SessionIdInteractorFactory can also fill this role, giving one new SessionIdInteractor per
   * get() when passed unscoped.
   */
  private final Provider<SessionIdInteractor> sessionIdInteractorProvider;

  private final Provider<PlatformInfoProvider> platformInformationGatewayProvider;

  /**
   * IdentifierGenerator is also an input of SeldeLixUserIdInteractorFactory and
   * SessionIdInteractorFactory. If those factories feed the two providers above, one get() here
   * requests an IdentifierGenerator up to three times; whether that yields one shared object or
   * three depends on its binding scope.
   */
  private final Provider<IdentifierGenerator> randomUniqueIDGatewayProvider;

  private final Provider<EventCommonPropertiesInteractor> eventCommonPropertiesInteractorProvider;

  private final Provider<GdprEventDataFilterInteractor> gdprEventDataFilterInteractorProvider;

  private final Provider<GdprDedupeDataFilterInteractor> gdprDedupeDataFilterInteractorProvider;

  /**
   * The same count of three applies to CampaignPreferences, which both of those sibling factories
   * also take.
   */
  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public EventCommonDataInteractorFactory(
      Provider<SeldeLixUserIdInteractor> seldeLixUserIdInteractorProvider,
      Provider<SessionIdInteractor> sessionIdInteractorProvider,
      Provider<PlatformInfoProvider> platformInformationGatewayProvider,
      Provider<IdentifierGenerator> randomUniqueIDGatewayProvider,
      Provider<EventCommonPropertiesInteractor> eventCommonPropertiesInteractorProvider,
      Provider<GdprEventDataFilterInteractor> gdprEventDataFilterInteractorProvider,
      Provider<GdprDedupeDataFilterInteractor> gdprDedupeDataFilterInteractorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.seldeLixUserIdInteractorProvider = seldeLixUserIdInteractorProvider;
    this.sessionIdInteractorProvider = sessionIdInteractorProvider;
    this.platformInformationGatewayProvider = platformInformationGatewayProvider;
    this.randomUniqueIDGatewayProvider = randomUniqueIDGatewayProvider;
    this.eventCommonPropertiesInteractorProvider = eventCommonPropertiesInteractorProvider;
    this.gdprEventDataFilterInteractorProvider = gdprEventDataFilterInteractorProvider;
    this.gdprDedupeDataFilterInteractorProvider = gdprDedupeDataFilterInteractorProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static EventCommonDataInteractorFactory create(
      Provider<SeldeLixUserIdInteractor> seldeLixUserIdInteractorProvider,
      Provider<SessionIdInteractor> sessionIdInteractorProvider,
      Provider<PlatformInfoProvider> platformInformationGatewayProvider,
      Provider<IdentifierGenerator> randomUniqueIDGatewayProvider,
      Provider<EventCommonPropertiesInteractor> eventCommonPropertiesInteractorProvider,
      Provider<GdprEventDataFilterInteractor> gdprEventDataFilterInteractorProvider,
      Provider<GdprDedupeDataFilterInteractor> gdprDedupeDataFilterInteractorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new EventCommonDataInteractorFactory(seldeLixUserIdInteractorProvider,
        sessionIdInteractorProvider, platformInformationGatewayProvider,
        randomUniqueIDGatewayProvider, eventCommonPropertiesInteractorProvider,
        gdprEventDataFilterInteractorProvider, gdprDedupeDataFilterInteractorProvider,
        preferenceGatewayProvider);
  }

  @Override
  public EventCommonDataInteractor get() {
    return newInstance(seldeLixUserIdInteractorProvider.get(), sessionIdInteractorProvider.get(),
        platformInformationGatewayProvider.get(), randomUniqueIDGatewayProvider.get(),
        eventCommonPropertiesInteractorProvider.get(), gdprEventDataFilterInteractorProvider.get(),
        gdprDedupeDataFilterInteractorProvider.get(), preferenceGatewayProvider.get());
  }

  public static EventCommonDataInteractor newInstance(
      SeldeLixUserIdInteractor seldeLixUserIdInteractor,
      SessionIdInteractor sessionIdInteractor,
      PlatformInfoProvider platformInformationGateway,
      IdentifierGenerator randomUniqueIDGateway,
      EventCommonPropertiesInteractor eventCommonPropertiesInteractor,
      GdprEventDataFilterInteractor gdprEventDataFilterInteractor,
      GdprDedupeDataFilterInteractor gdprDedupeDataFilterInteractor,
      CampaignPreferences preferenceGateway) {
    return new EventCommonDataInteractor(seldeLixUserIdInteractor, sessionIdInteractor,
        platformInformationGateway, randomUniqueIDGateway, eventCommonPropertiesInteractor,
        gdprEventDataFilterInteractor, gdprDedupeDataFilterInteractor,
        preferenceGateway);
  }
}
