/*
 * Creates InappNotificationDataGatewayImpl objects from four dependencies: a Context, a
 * JsonTransformer, CampaignPreferences and a background Scheduler. The constructor only stores the
 * providers. get() resolves all four at call time and forwards them to newInstance in the order
 * the gateway constructor takes them. No instance is kept, so each get() returns a fresh gateway.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;

import dagger.internal.Factory;

import seldelix.CampaignPreferences;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import image.JsonTransformer;

public final class InappNotificationDataGatewayImplFactory implements Factory<InappNotificationDataGatewayImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonTransformer> parsingProcessorProvider;

  private final Provider<CampaignPreferences> preferenceGatewayProvider;

  private final Provider<Scheduler> bgSchedulerProvider;

  public InappNotificationDataGatewayImplFactory(Provider<Context> contextProvider,
      Provider<JsonTransformer> parsingProcessorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<Scheduler> bgSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.parsingProcessorProvider = parsingProcessorProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
  }

  @Override
  public InappNotificationDataGatewayImpl get() {
    // The provider order here must match newInstance's parameter list. The four types differ, so a
    // swap fails to compile rather than sending a value to the wrong parameter.
    return newInstance(contextProvider.get(), parsingProcessorProvider.get(), preferenceGatewayProvider.get(), bgSchedulerProvider.get());
  }

  public static InappNotificationDataGatewayImplFactory create(Provider<Context> contextProvider,
      Provider<JsonTransformer> parsingProcessorProvider,
      Provider<CampaignPreferences> preferenceGatewayProvider,
      Provider<Scheduler> bgSchedulerProvider) {
    return new InappNotificationDataGatewayImplFactory(contextProvider, parsingProcessorProvider, preferenceGatewayProvider, bgSchedulerProvider);
  }

  /**
   * Lets callers that already hold the four values build the gateway without providers.
   */
  public static InappNotificationDataGatewayImpl newInstance(Context context,
      JsonTransformer parsingProcessor, CampaignPreferences preferenceGateway,
      Scheduler bgScheduler) {
    return new InappNotificationDataGatewayImpl(context, parsingProcessor, preferenceGateway, bgScheduler);
  }
}
