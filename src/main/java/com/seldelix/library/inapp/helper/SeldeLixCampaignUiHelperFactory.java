/*
 * Supplies SeldeLixCampaignUiHelper instances to Dagger from three providers that are stored at
 * construction. get() takes a Context and an InAppState from their providers on each call. It
 * passes the campaign validation interactor only as a Lazy, so that dependency is not built until
 * the helper first asks for it.
 */
package com.seldelix.library.inapp.helper;

import android.content.Context;

import app.tracking.InAppState;

import com.seldelix.interactor.CampaignValidationInteractor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SeldeLixCampaignUiHelper on every get(); it keeps no helper
 * instance itself.
 */
public final class SeldeLixCampaignUiHelperFactory implements Factory<SeldeLixCampaignUiHelper> {
  private final Provider<CampaignValidationInteractor> campaignValidationInteractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InAppState> inAppConfigurationProvider;

  public SeldeLixCampaignUiHelperFactory(
      Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      Provider<Context> contextProvider,
      Provider<InAppState> inAppConfigurationProvider) {
    this.campaignValidationInteractorProvider = campaignValidationInteractorProvider;
    this.contextProvider = contextProvider;
    this.inAppConfigurationProvider = inAppConfigurationProvider;
  }

  @Override
  public SeldeLixCampaignUiHelper get() {
    // DoubleCheck.lazy wraps the provider again on every get(), so each helper gets its own Lazy,
    // and that Lazy calls the provider at most once.
    return newInstance(DoubleCheck.lazy(campaignValidationInteractorProvider), contextProvider.get(), inAppConfigurationProvider.get());
  }

  public static SeldeLixCampaignUiHelperFactory create(
      Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      Provider<Context> contextProvider,
      Provider<InAppState> inAppConfigurationProvider) {
    return new SeldeLixCampaignUiHelperFactory(campaignValidationInteractorProvider, contextProvider, inAppConfigurationProvider);
  }

  /**
   * Builds a helper from values that are already resolved, without going through the stored
   * providers.
   */
  public static SeldeLixCampaignUiHelper newInstance(
      Lazy<CampaignValidationInteractor> campaignValidationInteractor,
      Context context, InAppState inAppConfiguration) {
    return new SeldeLixCampaignUiHelper(campaignValidationInteractor, context, inAppConfiguration);
  }
}
