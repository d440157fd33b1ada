/*
 * Builds ProfileDifferenceInteractor objects for Dagger from a single CampaignPreferences
 * provider. get resolves that provider and passes the value through newInstance to the
 * constructor.
 */
package com.seldelix.interactor.profile;

import seldelix.CampaignPreferences;

import javax.inject.Provider;

public final class ProfileDifferenceInteractorFactory implements dagger.internal.Factory<ProfileDifferenceInteractor> {
  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public ProfileDifferenceInteractorFactory(
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static ProfileDifferenceInteractorFactory create(
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new ProfileDifferenceInteractorFactory(preferenceGatewayProvider);
  }

  public static ProfileDifferenceInteractor newInstance(CampaignPreferences preferenceGateway) {
    return new ProfileDifferenceInteractor(preferenceGateway);
  }

  @Override
  public ProfileDifferenceInteractor get() {
    // Returns a new ProfileDifferenceInteractor on every call, even if the CampaignPreferences
    // provider hands back a shared object.
    return newInstance(preferenceGatewayProvider.get());
  }
}
