/*
 * Builds Tracker objects by combining eighteen injected dependencies with an account id that the
 * caller gives at call time. The constructor stores one javax.inject.Provider per dependency and
 * rejects any null provider. Each create overload then calls every provider's get() in a fixed
 * order, checks each result and the account id through checkNotNull, and passes them by position
 * to a Tracker constructor. Nothing is cached between calls, so every create builds a new Tracker
 * from whatever the providers return at that moment. The two overloads differ only in whether an
 * sdkVersion is forwarded.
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

public final class TrackerFactory {
  /**
   * All eighteen fields are final providers rather than resolved objects. They are assigned once
   * in the constructor and read only inside create, so fetching a dependency is put off until a
   * Tracker is actually requested.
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
   * The type supplied here is TrackerStateHolder, whatever the field name says; it goes ninth in
   * the Tracker argument list.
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
   * Parameters arrive in the same order their products are later passed to Tracker. Because each
   * one is a differently typed Provider, swapping two of them would fail to compile rather than
   * quietly miswire.
   */
  public TrackerFactory(
      javax.inject.Provider<RequestAddEventInteractor> requestAddEventInteractor,
      javax.inject.Provider<QueueProfileInteractor> queueProfileInteractor,
      javax.inject.Provider<DedupeEventInteractor> dedupeEventInteractor,
      javax.inject.Provider<NetworkInteractor> networkInteractor,
      javax.inject.Provider<CampaignNetworkInteractor> campaignNetworkInteractor,
      javax.inject.Provider<AppInstallationEventInteractor> appInstallationEventInteractor,
      javax.inject.Provider<SeldeLixUserIdInteractor> userIdInteractor,
      javax.inject.Provider<SessionIdInteractor> sessionIdInteractor,
      javax.inject.Provider<TrackerStateHolder> configuration,
      javax.inject.Provider<InAppState> inAppConfiguration,
      javax.inject.Provider<AppLaunchState> grxAppLaunchConfiguration,
      javax.inject.Provider<CampaignValidationInteractor> campaignValidationInteractor,
      javax.inject.Provider<PushRefreshProfileInteractor> addPushRefreshEventInteractor,
      javax.inject.Provider<TrackerProfileStore> trackerProfileStorageGateway,
      javax.inject.Provider<ObserverRegistry> grxApplicationLifecycleGateway,
      javax.inject.Provider<AppStateStore> grxAppStateGateway,
      javax.inject.Provider<Scheduler> scheduler,
      javax.inject.Provider<CampaignPreferences> sharedPreferenceGateway) {
    // The number after each argument is its position, and it appears in the exception message. A
    // null provider fails here, at construction; for example, a null scheduler raises a
    // NullPointerException whose message ends in Argument index: 17.
    this.requestAddEventInteractorProvider = checkNotNull(requestAddEventInteractor, 1);
    this.queueProfileInteractorProvider = checkNotNull(queueProfileInteractor, 2);
    this.dedupeEventInteractorProvider = checkNotNull(dedupeEventInteractor, 3);
    this.networkInteractorProvider = checkNotNull(networkInteractor, 4);
    this.campaignNetworkInteractorProvider = checkNotNull(campaignNetworkInteractor, 5);
    this.appInstallationEventInteractorProvider = checkNotNull(appInstallationEventInteractor, 6);
    this.userIdInteractorProvider = checkNotNull(userIdInteractor, 7);
    this.sessionIdInteractorProvider = checkNotNull(sessionIdInteractor, 8);
    this.configurationProvider = checkNotNull(configuration, 9);
    this.inAppConfigurationProvider = checkNotNull(inAppConfiguration, 10);
    this.grxAppLaunchConfigurationProvider = checkNotNull(grxAppLaunchConfiguration, 11);
    this.campaignValidationInteractorProvider = checkNotNull(campaignValidationInteractor, 12);
    this.addPushRefreshEventInteractorProvider = checkNotNull(addPushRefreshEventInteractor, 13);
    this.trackerProfileStorageGatewayProvider =
        checkNotNull(trackerProfileStorageGateway, 14);
    this.grxApplicationLifecycleGatewayProvider =
        checkNotNull(grxApplicationLifecycleGateway, 15);
    this.grxAppStateGatewayProvider = checkNotNull(grxAppStateGateway, 16);
    this.schedulerProvider = checkNotNull(scheduler, 17);
    this.sharedPreferenceGatewayProvider = checkNotNull(sharedPreferenceGateway, 18);
  }

  /**
   * Returns its argument unchanged so it can wrap an expression inline, or throws
   * NullPointerException with the given index in its message; the index only labels that message
   * and is not itself checked.
   */
  private static <T> T checkNotNull(T object, int index) {
    if (object == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return object;
  }

  /**
   * Resolves the providers strictly left to right, because Java evaluates arguments in order. If
   * the session id provider returns null, the check at index 8 throws, providers 9 through 18 are
   * never called, and no Tracker is built. The constructor uses the same indices 1 to 18, so the
   * stack trace, not the message, tells whether a provider or its product was null.
   */
  public Tracker create(String accountId, String sdkVersion) {
    // accountId is checked as argument 19, while sdkVersion is forwarded with no check and so may
    // reach Tracker as null.
    return new Tracker(
        checkNotNull(requestAddEventInteractorProvider.get(), 1),
        checkNotNull(queueProfileInteractorProvider.get(), 2),
        checkNotNull(dedupeEventInteractorProvider.get(), 3),
        checkNotNull(networkInteractorProvider.get(), 4),
        checkNotNull(campaignNetworkInteractorProvider.get(), 5),
        checkNotNull(appInstallationEventInteractorProvider.get(), 6),
        checkNotNull(userIdInteractorProvider.get(), 7),
        checkNotNull(sessionIdInteractorProvider.get(), 8),
        checkNotNull(configurationProvider.get(), 9),
        checkNotNull(inAppConfigurationProvider.get(), 10),
        checkNotNull(grxAppLaunchConfigurationProvider.get(), 11),
        checkNotNull(campaignValidationInteractorProvider.get(), 12),
        checkNotNull(addPushRefreshEventInteractorProvider.get(), 13),
        checkNotNull(trackerProfileStorageGatewayProvider.get(), 14),
        checkNotNull(grxApplicationLifecycleGatewayProvider.get(), 15),
        checkNotNull(grxAppStateGatewayProvider.get(), 16),
        checkNotNull(schedulerProvider.get(), 17),
        checkNotNull(sharedPreferenceGatewayProvider.get(), 18),
        checkNotNull(accountId, 19),
        sdkVersion);
  }

  /**
   * Resolves and checks exactly as the two-argument overload does, but calls a Tracker constructor
   * that takes nineteen arguments, so no sdkVersion is passed at all.
   */
  public Tracker create(String accountId) {
    return new Tracker(
        checkNotNull(requestAddEventInteractorProvider.get(), 1),
        checkNotNull(queueProfileInteractorProvider.get(), 2),
        checkNotNull(dedupeEventInteractorProvider.get(), 3),
        checkNotNull(networkInteractorProvider.get(), 4),
        checkNotNull(campaignNetworkInteractorProvider.get(), 5),
        checkNotNull(appInstallationEventInteractorProvider.get(), 6),
        checkNotNull(userIdInteractorProvider.get(), 7),
        checkNotNull(sessionIdInteractorProvider.get(), 8),
        checkNotNull(configurationProvider.get(), 9),
        checkNotNull(inAppConfigurationProvider.get(), 10),
        checkNotNull(grxAppLaunchConfigurationProvider.get(), 11),
        checkNotNull(campaignValidationInteractorProvider.get(), 12),
        checkNotNull(addPushRefreshEventInteractorProvider.get(), 13),
        checkNotNull(trackerProfileStorageGatewayProvider.get(), 14),
        checkNotNull(grxApplicationLifecycleGatewayProvider.get(), 15),
        checkNotNull(grxAppStateGatewayProvider.get(), 16),
        checkNotNull(schedulerProvider.get(), 17),
        checkNotNull(sharedPreferenceGatewayProvider.get(), 18),
        checkNotNull(accountId, 19));
  }
}
