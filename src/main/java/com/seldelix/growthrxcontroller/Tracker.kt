/*
 * Lets the app send events, dedupe events and profiles for one project. Each kind goes to its own
 * interactor, which queues it under this tracker's project id. Construction already wires in-app
 * campaigns: events from the add-event interactor's two subjects go to campaign validation, and
 * events that validation raises come back through trackEvent like the app's own. startTracker
 * publishes STARTED, then attaches the lifecycle observer, asks for the install event and starts
 * both network interactors. stopTracker only publishes STOPPED.
 */
package com.seldelix.growthrxcontroller

import app.profile.EventDetailModel
import app.profile.SeldeLixEvent
import app.profile.UserProfile
import app.rx.base.StubDisposableObserver
import app.tracking.AppLaunchState
import app.tracking.InAppState
import app.tracking.TrackerStateHolder
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.TrackerState
import com.seldelix.interactor.CampaignNetworkInteractor
import com.seldelix.interactor.CampaignValidationInteractor
import com.seldelix.interactor.NetworkInteractor
import com.seldelix.interactor.RequestAddEventInteractor
import com.seldelix.interactor.SeldeLixUserIdInteractor
import com.seldelix.interactor.SessionIdInteractor
import com.seldelix.interactor.autoEvents.AppInstallationEventInteractor
import com.seldelix.interactor.dedupe.DedupeEventInteractor
import com.seldelix.interactor.profile.PushRefreshProfileInteractor
import com.seldelix.interactor.profile.QueueProfileInteractor
import io.reactivex.Scheduler
import seldelix.AppStateStore
import seldelix.CampaignPreferences
import seldelix.ObserverRegistry
import seldelix.TrackerProfileStore

/**
 * The app's handle on one project: it tracks events and profiles for that project. Nothing is
 * uploaded or validated for in-app campaigns until startTracker() runs.
 */
class Tracker(
    private val requestAddEventInteractor: RequestAddEventInteractor,
    private val queueProfileInteractor: QueueProfileInteractor,
    private val dedupeEventInteractor: DedupeEventInteractor,
    private val networkInteractor: NetworkInteractor,
    private val campaignNetworkInteractor: CampaignNetworkInteractor,
    private val appInstallationEventInteractor: AppInstallationEventInteractor,
    private val userIdInteractor: SeldeLixUserIdInteractor,
    private val sessionIdInteractor: SessionIdInteractor,
    private val configuration: TrackerStateHolder,
    private val inAppConfiguration: InAppState,
    private val grxAppLaunchConfiguration: AppLaunchState,
    private val campaignValidationInteractor: CampaignValidationInteractor,
    private val addPushRefreshEventInteractor: PushRefreshProfileInteractor,
    private val trackerProfileStorageGateway: TrackerProfileStore,
    private val grxApplicationLifecycleGateway: ObserverRegistry,
    private val grxAppStateGateway: AppStateStore,
    private val scheduler: Scheduler,
    private val sharedPreferenceGateway: CampaignPreferences,
    val projectId: String,
    val sdkVersion: String? = null
) {
    /**
     * For callers that give no SDK version, such as Java code, which cannot use Kotlin's default
     * argument; sdkVersion is then null.
     */
    constructor(
        requestAddEventInteractor: RequestAddEventInteractor, queueProfileInteractor: QueueProfileInteractor,
        dedupeEventInteractor: DedupeEventInteractor, networkInteractor: NetworkInteractor,
        campaignNetworkInteractor: CampaignNetworkInteractor, appInstallationEventInteractor: AppInstallationEventInteractor,
        userIdInteractor: SeldeLixUserIdInteractor, sessionIdInteractor: SessionIdInteractor,
        configuration: TrackerStateHolder, inAppConfiguration: InAppState, grxAppLaunchConfiguration: AppLaunchState,
        campaignValidationInteractor: CampaignValidationInteractor, addPushRefreshEventInteractor: PushRefreshProfileInteractor,
        trackerProfileStorageGateway: TrackerProfileStore, grxApplicationLifecycleGateway: ObserverRegistry,
        grxAppStateGateway: AppStateStore, scheduler: Scheduler, sharedPreferenceGateway: CampaignPreferences, projectId: String
    ) : this(requestAddEventInteractor, queueProfileInteractor, dedupeEventInteractor, networkInteractor,
        campaignNetworkInteractor, appInstallationEventInteractor, userIdInteractor, sessionIdInteractor, configuration,
        inAppConfiguration, grxAppLaunchConfiguration, campaignValidationInteractor, addPushRefreshEventInteractor,
        trackerProfileStorageGateway, grxApplicationLifecycleGateway, grxAppStateGateway, scheduler,
        sharedPreferenceGateway, projectId, null)

    /**
     * The three subscriptions are made here, at construction, so they are in place whether or not
     * startTracker or stopTracker has been called.
     */
    init {
        // The campaign network interactor is given the project id here, before startTracker can
        // start it.
        campaignNetworkInteractor.setProjectId(projectId)
        // Every queued event may open an in-app campaign; the app launch event also releases the
        // events that waited for it.
        requestAddEventInteractor.appLaunchEventModelSubject.subscribe(object : StubDisposableObserver<EventDetailModel>() {
            override fun onNext(t: EventDetailModel) {
                // Validation runs before the flag is set, so isAppLaunchPushedAndValidated reads
                // true only once the launch event has been checked against campaigns.
                campaignValidationInteractor.triggerCampaignValidation(t.eventName, t)
                grxAppLaunchConfiguration.isAppLaunchPushedAndValidated = true
            }
        })
        requestAddEventInteractor.seldeLixEventModelSubject.subscribe(object : StubDisposableObserver<EventDetailModel>() {
            override fun onNext(t: EventDetailModel) = campaignValidationInteractor.triggerCampaignValidation(t.eventName, t)
        })
        // Events raised by campaign validation go through sdkInternaltrackEvent, so they are
        // queued under this tracker's project as type EVENT, like app events.
        campaignValidationInteractor.getCampaignEventTracker().subscribe(object : StubDisposableObserver<SeldeLixEvent>() {
            override fun onNext(t: SeldeLixEvent) = sdkInternaltrackEvent(t)
        })
    }

    /**
     * STARTED is published first, so subscribers to the tracker state see it before the lifecycle
     * observer, the install check and the uploads begin.
     */
    fun startTracker() {
        configuration.trackerStateObservable.onNext(TrackerState.STARTED)
        grxApplicationLifecycleGateway.attachObserver(projectId)
        appInstallationEventInteractor.trackAppInstall(projectId)
        networkInteractor.start()
        campaignNetworkInteractor.start()
    }

    /**
     * Only the state changes here; the observer attached and the network interactors started in
     * startTracker are not touched by this method.
     */
    fun stopTracker() = configuration.trackerStateObservable.onNext(TrackerState.STOPPED)

    /**
     * Sets a flag that nothing in this class reads; it is kept in the shared in-app state.
     */
    fun enableInappNotifications() {
        inAppConfiguration.isInappEnabled = true
    }

    /**
     * The event is queued under this tracker's project id as type EVENT; mixing in common data and
     * filtering happen further down the chain.
     */
    fun trackEvent(seldeLixEvent: SeldeLixEvent) =
        requestAddEventInteractor.addEvent(projectId, seldeLixEvent, SeldeLixEventTypes.EVENT)

    /** Events raised by the SDK itself (push and in-app events). */
    fun sdkInternaltrackEvent(seldeLixEvent: SeldeLixEvent) = trackEvent(seldeLixEvent)

    /**
     * Dedupe events take a separate interactor, which mixes in only the event's own properties,
     * not the device's.
     */
    fun trackDedupeEvent(seldeLixEvent: SeldeLixEvent) =
        dedupeEventInteractor.addEvent(projectId, seldeLixEvent, SeldeLixEventTypes.DEDUPE)

    /**
     * Profiles are first stored in the profile queue and merged before they become an event.
     */
    fun trackProfileEvent(userProfile: UserProfile) = queueProfileInteractor.addProfile(projectId, userProfile)

    /**
     * The first call on a device creates and stores the id, so this getter can write preferences
     * and publish the new id.
     */
    fun getUserId(): String = userIdInteractor.userId
}
