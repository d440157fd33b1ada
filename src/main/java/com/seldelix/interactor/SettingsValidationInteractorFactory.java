/*
 * Builds a SettingsValidationInteractor from campaign preferences alone, resolving that single
 * provider on every get() and returning a new interactor through newInstance.
 * RequestAddEventInteractorFactory takes a provider of this type as its second input.
 */
package com.seldelix.interactor;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;

import javax.inject.Provider;

public final class SettingsValidationInteractorFactory implements Factory<SettingsValidationInteractor> {
  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  public SettingsValidationInteractorFactory(
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  public static SettingsValidationInteractorFactory create(
      Provider<CampaignPreferences> preferenceGatewayProvider) {
    return new SettingsValidationInteractorFactory(preferenceGatewayProvider);
  }

  /**
   * Makes one preferences lookup per call; with no Lazy involved, the preferences exist before the
   * interactor does.
   */
  @Override
  public SettingsValidationInteractor get() {
    return newInstance(preferenceGatewayProvider.get());
  }

  public static SettingsValidationInteractor newInstance(CampaignPreferences preferenceGateway) {
    return new SettingsValidationInteractor(preferenceGateway);
  }
}
