/*
 * Lets Dagger supply TrackerFactory instances by holding eighteen javax.inject.Provider references
 * and handing them, unresolved, to a new TrackerFactory on each get() call. No dependency is
 * fetched here. The providers themselves are passed along, so the actual objects are obtained only
 * later, when TrackerFactory.create runs with an account id. The static create builds this factory
 * from the same providers, and newInstance builds a TrackerFactory directly for callers that hold
 * the providers themselves. All three parameter lists repeat one fixed order that must match
 * TrackerFactory's constructor.
 */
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

public final class TrackerFactoryFactory implements dagger.internal.Factory<TrackerFactory> {
  /**
   * These fields mirror TrackerFactory's own, one provider per dependency, and are stored exactly
   * as received, including null.
   */
  private final javax.inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider;

  private final javax.inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider;

  private final javax.inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider;

  private final javax.inject.Provider<NetworkInteractor> networkInteractorProvider;

  private final javax.inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider;

  private final javax.inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider;

  private final javax.inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider;

  private final javax.inject.Provider<SessionIdInteractor> sessionIdInteractorProvider;

  /**
   * Supplies a TrackerStateHolder despite the field name. Like every field here, it is read only
   * so it can be forwarded in get().
   */
  private final javax.inject.Provider<TrackerStateHolder> configurationProvider;

  private final javax.inject.Provider<InAppState> inAppConfigurationProvider;

  private final javax.inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider;

  private final javax.inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider;

  private final javax.inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider;

  private final javax.inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider;

  private final javax.inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider;

  private final javax.inject.Provider<AppStateStore> grxAppStateGatewayProvider;

  private final javax.inject.Provider<Scheduler> schedulerProvider;

  private final javax.inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider;

  /**
   * Unlike TrackerFactory's constructor, this one performs no null checks, so a null provider is
   * kept without complaint. The failure shows up only when get() passes it on: for example, a null
   * schedulerProvider makes get() throw a NullPointerException ending in Argument index: 17.
   */
  public TrackerFactoryFactory(
      javax.inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      javax.inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider,
      javax.inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider,
      javax.inject.Provider<NetworkInteractor> networkInteractorProvider,
      javax.inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider,
      javax.inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider,
      javax.inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider,
      javax.inject.Provider<SessionIdInteractor> sessionIdInteractorProvider,
      javax.inject.Provider<TrackerStateHolder> configurationProvider,
      javax.inject.Provider<InAppState> inAppConfigurationProvider,
      javax.inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      javax.inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      javax.inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      javax.inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      javax.inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider,
      javax.inject.Provider<AppStateStore> grxAppStateGatewayProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider) {
    // Plain assignments with no checks or copies. The factory holds references to the caller's
    // Provider objects, so those same objects end up inside every TrackerFactory this class
    // returns.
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
   * Static entry point that simply forwards to the constructor, so it also does no null checking.
   * The returned factory keeps no state beyond the eighteen providers.
   */
  public static TrackerFactoryFactory create(
      javax.inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      javax.inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider,
      javax.inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider,
      javax.inject.Provider<NetworkInteractor> networkInteractorProvider,
      javax.inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider,
      javax.inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider,
      javax.inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider,
      javax.inject.Provider<SessionIdInteractor> sessionIdInteractorProvider,
      javax.inject.Provider<TrackerStateHolder> configurationProvider,
      javax.inject.Provider<InAppState> inAppConfigurationProvider,
      javax.inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      javax.inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      javax.inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      javax.inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      javax.inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider,
      javax.inject.Provider<AppStateStore> grxAppStateGatewayProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider) {
    // Arguments are passed by position. Every Provider parameter has a distinct type argument, and
    // generic types are invariant, so a swapped pair would be a compile error rather than a
    // miswiring.
    return new TrackerFactoryFactory(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, campaignNetworkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider, inAppConfigurationProvider, grxAppLaunchConfigurationProvider, campaignValidationInteractorProvider, addPushRefreshEventInteractorProvider, trackerProfileStorageGatewayProvider, grxApplicationLifecycleGatewayProvider, grxAppStateGatewayProvider, schedulerProvider, sharedPreferenceGatewayProvider);
  }

  /**
   * Builds a TrackerFactory straight from the given providers without going through an instance of
   * this class. It calls get() on none of them, so no interactor, store or scheduler is created
   * here.
   */
  public static TrackerFactory newInstance(
      javax.inject.Provider<RequestAddEventInteractor> requestAddEventInteractorProvider,
      javax.inject.Provider<QueueProfileInteractor> queueProfileInteractorProvider,
      javax.inject.Provider<DedupeEventInteractor> dedupeEventInteractorProvider,
      javax.inject.Provider<NetworkInteractor> networkInteractorProvider,
      javax.inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractorProvider,
      javax.inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractorProvider,
      javax.inject.Provider<SeldeLixUserIdInteractor> userIdInteractorProvider,
      javax.inject.Provider<SessionIdInteractor> sessionIdInteractorProvider,
      javax.inject.Provider<TrackerStateHolder> configurationProvider,
      javax.inject.Provider<InAppState> inAppConfigurationProvider,
      javax.inject.Provider<AppLaunchState> grxAppLaunchConfigurationProvider,
      javax.inject.Provider<CampaignValidationInteractor> campaignValidationInteractorProvider,
      javax.inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractorProvider,
      javax.inject.Provider<TrackerProfileStore> trackerProfileStorageGatewayProvider,
      javax.inject.Provider<ObserverRegistry> grxApplicationLifecycleGatewayProvider,
      javax.inject.Provider<AppStateStore> grxAppStateGatewayProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<CampaignPreferences> sharedPreferenceGatewayProvider) {
    // TrackerFactory's constructor checks each provider against null in this same order. The first
    // null one, counting from 1, sets the index in the exception, and the providers after it are
    // not examined.
    return new TrackerFactory(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, campaignNetworkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider, inAppConfigurationProvider, grxAppLaunchConfigurationProvider, campaignValidationInteractorProvider, addPushRefreshEventInteractorProvider, trackerProfileStorageGatewayProvider, grxApplicationLifecycleGatewayProvider, grxAppStateGatewayProvider, schedulerProvider, sharedPreferenceGatewayProvider);
  }

  /**
   * Returns a new TrackerFactory on every call, with no caching. TrackerFactory instances obtained
   * this way share the same provider objects, so whether their Trackers share dependencies depends
   * on those providers, not on this class.
   */
  @Override
  public TrackerFactory get() {
    // Passing the fields themselves rather than their get() results keeps dependency creation
    // lazy. A TrackerFactory can be obtained without resolving any of the eighteen dependencies,
    // and each later create call fetches them again.
    return newInstance(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, campaignNetworkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider, inAppConfigurationProvider, grxAppLaunchConfigurationProvider, campaignValidationInteractorProvider, addPushRefreshEventInteractorProvider, trackerProfileStorageGatewayProvider, grxApplicationLifecycleGatewayProvider, grxAppStateGatewayProvider, schedulerProvider, sharedPreferenceGatewayProvider);
  }
}
