package com.seldelix.interactor.profile;

import seldelix.CampaignPreferences;

import s7.a_2;

/**
 * Dagger factory for ProfileDifferenceInteractor, which needs only CampaignPreferences. Each get()
 * reads that source once and returns a new instance.
 */
public final class ProfileDifferenceInteractorFactory implements dagger.internal.Factory<ProfileDifferenceInteractor> {
  private final a_2<CampaignPreferences> preferenceGatewayProvider;

  public ProfileDifferenceInteractorFactory(
      a_2<CampaignPreferences> preferenceGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static ProfileDifferenceInteractorFactory create(
      a_2<CampaignPreferences> preferenceGatewayProvider) {
    return new ProfileDifferenceInteractorFactory(preferenceGatewayProvider);
  }

  public static ProfileDifferenceInteractor newInstance(CampaignPreferences preferenceGateway) {
    return new ProfileDifferenceInteractor(preferenceGateway);
  }

  @Override
  public ProfileDifferenceInteractor get() {
    return newInstance(preferenceGatewayProvider.get());
  }
}
