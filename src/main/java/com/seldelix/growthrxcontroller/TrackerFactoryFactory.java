package com.seldelix.growthrxcontroller;

import com.seldelix.interactor.CampaignNetworkInteractor;
import com.seldelix.interactor.CampaignValidationInteractor;
import com.seldelix.interactor.NetworkInteractor;
import com.seldelix.interactor.RequestAddEventInteractor;
import com.seldelix.interactor.autoEvents.AppInstallationEventInteractor;
import com.seldelix.interactor.SeldeLixUserIdInteractor;
import com.seldelix.interactor.dedupe.DedupeEventInteractor;
import com.seldelix.interactor.profile.QueueProfileInteractor;
import com.seldelix.interactor.profile.PushRefreshProfileInteractor;
import com.seldelix.interactor.SessionIdInteractor;

import seldelix.CampaignPreferences;
import seldelix.TrackerProfileStore;
import seldelix.AppStateStore;
import seldelix.ObserverRegistry;

import io.reactivex.Scheduler;

import app.tracking.AppLaunchState;
import app.tracking.InAppState;
import app.tracking.TrackerStateHolder;

/**
 * Supplies TrackerFactory instances to the injection graph. It hands over the providers
 * themselves, not their values, so no dependency is resolved until TrackerFactory.create() runs.
 */
public final class TrackerFactoryFactory implements dagger.internal.Factory<TrackerFactory> {
  private final inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider;

  private final inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider;

  private final inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider;

  private final inject.Provider<NetworkInteractor> networkInteractorProvider;

  private final inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider;

  private final inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider;

  private final inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider;

  private final inject.Provider<SessionIdInteractor> sessionIdInteractorProvider;

  private final inject.Provider<TrackerStateHolder> configurationProvider;

  private final inject.Provider<InAppState> inAppConfigurationProvider;

  private final inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider;

  private final inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider;

  private final inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider;

  private final inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider;

  private final inject.Provider<AppStateStore> grxAppStateGatewayProvider;

  private final inject.Provider<Scheduler> schedulerProvider;

  private final inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider;

  /**
   * Providers are stored without null checks here. A null one is only reported when get() or
   * newInstance() builds a TrackerFactory, whose constructor throws NullPointerException carrying
   * that argument's index.
   */
  public TrackerFactoryFactory(
      inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider,
      inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider,
      inject.Provider<NetworkInteractor> networkInteractorProvider,
      inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider,
      inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider,
      inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider,
      inject.Provider<SessionIdInteractor> sessionIdInteractorProvider,
      inject.Provider<TrackerStateHolder> configurationProvider,
      inject.Provider<InAppState> inAppConfigurationProvider,
      inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider,
      inject.Provider<AppStateStore> grxAppStateGatewayProvider,
      inject.Provider<Scheduler> schedulerProvider,
      inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider) {
    // Each provider is kept as given, and the same provider objects are shared by every
    // TrackerFactory this class builds.
    this.requestAddEventInteractorProvider = requestAddEventInteractorProvider;
    this.queueProfileInteractorProvider = queueProfileInteractorProvider;
    this.dedupeEventInteractorProvider = dedupeEventInteractorProvider;
    this.networkInteractorProvider = networkInteractorProvider;
    this.campaignNetworkInteractorProvider = campaignNetworkInteractorProvider;
    this.appInstallationEventInteractorProvider = appInstallationEventInteractorProvider;
    this.userIdInteractorProvider = userIdInteractorProvider;
    this.sessionIdInteractorProvider = sessionIdInteractorProvider;
    this.configurationProvider = configurationProvider;
    this.inAppConfigurationProvider = inAppConfigurationProvider;
    this.grxAppLaunchConfigurationProvider = grxAppLaunchConfigurationProvider;
    this.campaignValidationInteractorProvider = campaignValidationInteractorProvider;
    this.addPushRefreshEventInteractorProvider = addPushRefreshEventInteractorProvider;
    this.trackerProfileStorageGatewayProvider = trackerProfileStorageGatewayProvider;
    this.grxApplicationLifecycleGatewayProvider = grxApplicationLifecycleGatewayProvider;
    this.grxAppStateGatewayProvider = grxAppStateGatewayProvider;
    this.schedulerProvider = schedulerProvider;
    this.sharedPreferenceGatewayProvider = sharedPreferenceGatewayProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order matches both this
   * constructor and TrackerFactory's.
   */
  public static TrackerFactoryFactory create(
      inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider,
      inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider,
      inject.Provider<NetworkInteractor> networkInteractorProvider,
      inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider,
      inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider,
      inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider,
      inject.Provider<SessionIdInteractor> sessionIdInteractorProvider,
      inject.Provider<TrackerStateHolder> configurationProvider,
      inject.Provider<InAppState> inAppConfigurationProvider,
      inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider,
      inject.Provider<AppStateStore> grxAppStateGatewayProvider,
      inject.Provider<Scheduler> schedulerProvider,
      inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider) {
    // The eighteen provider types are all distinct, so a swapped argument here fails to compile
    // rather than wiring the wrong dependency.
    return new TrackerFactoryFactory(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, campaignNetworkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider, inAppConfigurationProvider, grxAppLaunchConfigurationProvider, campaignValidationInteractorProvider, addPushRefreshEventInteractorProvider, trackerProfileStorageGatewayProvider, grxApplicationLifecycleGatewayProvider, grxAppStateGatewayProvider, schedulerProvider, sharedPreferenceGatewayProvider);
  }

  /**
   * Builds a TrackerFactory directly from providers without creating this factory. Its null checks
   * still apply, so a null argument throws here.
   */
  public static TrackerFactory newInstance(
      inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider,
      inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider,
      inject.Provider<NetworkInteractor> networkInteractorProvider,
      inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider,
      inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider,
      inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider,
      inject.Provider<SessionIdInteractor> sessionIdInteractorProvider,
      inject.Provider<TrackerStateHolder> configurationProvider,
      inject.Provider<InAppState> inAppConfigurationProvider,
      inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider,
      inject.Provider<AppStateStore> grxAppStateGatewayProvider,
      inject.Provider<Scheduler> schedulerProvider,
      inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider) {
    // Argument order must follow the TrackerFactory constructor, whose null-check indexes 1 to 18
    // correspond to these positions.
    return new TrackerFactory(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, campaignNetworkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider, inAppConfigurationProvider, grxAppLaunchConfigurationProvider, campaignValidationInteractorProvider, addPushRefreshEventInteractorProvider, trackerProfileStorageGatewayProvider, grxApplicationLifecycleGatewayProvider, grxAppStateGatewayProvider, schedulerProvider, sharedPreferenceGatewayProvider);
  }

  /**
   * Returns a new TrackerFactory on every call. This class keeps no reference to any factory it
   * has built.
   */
  @Override
  public TrackerFactory get() {
    // No provider's get() is invoked here, so calling this cannot trigger construction of
    // interactors, stores or the scheduler. Those are only created later, when create() is called
    // on the returned factory.
    return newInstance(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, campaignNetworkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider, inAppConfigurationProvider, grxAppLaunchConfigurationProvider, campaignValidationInteractorProvider, addPushRefreshEventInteractorProvider, trackerProfileStorageGatewayProvider, grxApplicationLifecycleGatewayProvider, grxAppStateGatewayProvider, schedulerProvider, sharedPreferenceGatewayProvider);
  }
}
