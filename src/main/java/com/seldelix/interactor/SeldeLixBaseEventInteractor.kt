/*
 * Routes tracked events through one queue, and each event can be held back until the app-launch
 * event has been pushed. addEvent wraps an event and publishes it. The subject delivers it on the
 * scheduler to the subclass's processEvent, which picks the auto-collected or the user-initiated
 * path. While the app is in the foreground, within 5000 ms of first foregrounding, and before app
 * launch is validated, an event is retried every 2 seconds instead of processed. An event that
 * passes is merged with common data, saved to the event queue and emitted on a subject. App-launch
 * events skip the deferral and go to their own subject.
 */
package com.seldelix.interactor

import app.profile.SeldeLixBaseEvent
import app.profile.SeldeLixProjectEvent
import app.profile.EventDetailModel
import app.rx.base.StubDisposableObserver
import app.tracking.AppLaunchState
import com.google.gson.Gson
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.SeldeLixPredefinedEvents
import com.seldelix.log.SeldeLixLog
import seldelix.AppStateStore
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class SeldeLixBaseEventInteractor(
    private val scheduler: Scheduler,
    private val grxAppLaunchConfiguration: AppLaunchState,
    private val grxAppStateGateway: AppStateStore,
    private val settingsValidationInteractor: SettingsValidationInteractor,
    private val eventInQueueInteractor: EventQueueInteractor,
    private val eventCommonDataInteractor: EventCommonDataInteractor
) {
    /**
     * Input stream for addEvent; a PublishSubject keeps no backlog, so it relies on the
     * subscription made in init.
     */
    private val publishSubject = PublishSubject.create<SeldeLixProjectEvent>()
    private val completeEventModelSubject = PublishSubject.create<EventDetailModel>()
    private val appLaunchModelSubject = PublishSubject.create<EventDetailModel>()

    init {
        // Subscribing in the constructor ensures events published right after construction are not
        // lost.
        listenForEvents()
    }

    /**
     * Retries after 2 seconds on the path that deferred the event. The retry checks the defer rule
     * again and may wait another round. An event 1000 ms after first foreground is retried near
     * 3000 and 5000 ms and processed by about 7000 ms, once the 5000 ms window has passed.
     */
    private fun deferUntilAppLaunchPushed(seldeLixFinalEvent: SeldeLixProjectEvent, retry: (SeldeLixProjectEvent) -> Unit) {
        // The timer emits a single value, so each deferral schedules exactly one retry and
        // disposes its own observer afterwards.
        Observable.timer(2, TimeUnit.SECONDS, scheduler).subscribe(object : StubDisposableObserver<Long>() {
            override fun onNext(t: Long) {
                SeldeLixLog.d("SeldeLix", "Campaign Timer End")
                retry(seldeLixFinalEvent)
                dispose()
            }
        })
    }

    private fun listenForEvents() {
        // observeOn moves processing onto the scheduler and keeps events in the order they were
        // added.
        publishSubject.observeOn(scheduler).subscribe(object : StubDisposableObserver<SeldeLixProjectEvent>() {
            override fun onNext(t: SeldeLixProjectEvent) {
                SeldeLixLog.d("SeldeLixEvent",
                    "SeldeLixBaseEventInteractor: onNext ${t.seldeLixBaseEvent.eventName}")
                // The whole event is serialized to JSON for logging each time one arrives.
                SeldeLixLog.d("Profile", ">> ${Gson().toJson(t)}")
                processEvent(t)
            }
        })
    }

    fun addEvent(projectId : String, seldeLixBaseEvent: SeldeLixBaseEvent, eventType: SeldeLixEventTypes) {
        SeldeLixLog.d("SeldeLixEvent",
            "SeldeLixBaseEventInteractor: ${seldeLixBaseEvent.eventName} projectID: $projectId")
        publishSubject.onNext(SeldeLixProjectEvent.createResponse(projectId, seldeLixBaseEvent, eventType))
    }

    /**
     * Neither output subject replays, so a subscriber attached late misses earlier events.
     */
    val appLaunchEventModelSubject: PublishSubject<EventDetailModel>
        get() = appLaunchModelSubject

    val seldeLixEventModelSubject: PublishSubject<EventDetailModel>
        get() = completeEventModelSubject

    /**
     * Example: foregrounded at t=0, event at t=3000, app still foreground, launch not validated →
     * 3000 ≤ 5000, so it is deferred; going to background or validation ends deferral at once.
     */
    private fun shouldDeferProcessingEvent(): Boolean =
        System.currentTimeMillis() - grxAppStateGateway.initialAppForegroundTimeInMs <= 5000 &&
                grxAppStateGateway.appForeground && !grxAppLaunchConfiguration.isAppLaunchPushedAndValidated

    /**
     * Implementations choose processAutoCollectedEvent or processUserInitiatedEvent for each
     * event.
     */
    protected abstract fun processEvent(seldeLixProjectEvent: SeldeLixProjectEvent)

    protected fun processAutoCollectedEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        SeldeLixLog.d("SeldeLixEvent",
            "SeldeLixBaseEventInteractor: processAutoCollectedEvent ${seldeLixProjectEvent.seldeLixBaseEvent.eventName}")
        // The app-launch event is never deferred or gated by the auto-collection setting, and it
        // goes to the app-launch subject, not the general one.
        if (seldeLixProjectEvent.seldeLixBaseEvent.eventName.equals(SeldeLixPredefinedEvents.APP_LAUNCH.key)) {
            val finalApptEvent = eventCommonDataInteractor.mixEventWithCommonData(seldeLixProjectEvent)
            eventInQueueInteractor.saveEvent(finalApptEvent)
            appLaunchModelSubject.onNext(finalApptEvent)
        } else {
            if (shouldDeferProcessingEvent()) {
                SeldeLixLog.d("SeldeLix", "app launch not processed , defer " + seldeLixProjectEvent.seldeLixBaseEvent.eventName
                        + ", appforeground: " + grxAppStateGateway.appForeground)
                deferUntilAppLaunchPushed(seldeLixProjectEvent, ::processAutoCollectedEvent)
                return
            }
            // The setting is read only after deferral ends, so a disabled auto-collection drops
            // the event without saving or emitting it.
            if (settingsValidationInteractor.isAutoCollectionEnabled) {
                val finalEvent = eventCommonDataInteractor.mixEventWithCommonData(seldeLixProjectEvent)
                eventInQueueInteractor.saveEvent(finalEvent)
                completeEventModelSubject.onNext(finalEvent)
            }
        }
    }

    protected fun processUserInitiatedEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        SeldeLixLog.d("SeldeLixEvent",
            "SeldeLixBaseEventInteractor: processUserInitiatedEvent ${seldeLixProjectEvent.seldeLixBaseEvent.eventName}")
        if (shouldDeferProcessingEvent()) {
            SeldeLixLog.d("SeldeLix", "app launch not processed , defer " + seldeLixProjectEvent.seldeLixBaseEvent.eventName
                    + " appforeground: " + grxAppStateGateway.appForeground)
            deferUntilAppLaunchPushed(seldeLixProjectEvent, ::processUserInitiatedEvent)
            return
        }
        // Users not opted in get their events dropped after the deferral wait, with nothing saved.
        if (settingsValidationInteractor.isUserOptedIn) {
            if (seldeLixProjectEvent.eventType == SeldeLixEventTypes.DEDUPE) {
                processDedupeEvent(seldeLixProjectEvent)
            } else {
                val finalEvent = eventCommonDataInteractor.mixEventWithCommonData(seldeLixProjectEvent)
                // Emitted before saving here, whereas the auto-collected path saves first.
                completeEventModelSubject.onNext(finalEvent)
                eventInQueueInteractor.saveEvent(finalEvent)
            }
        }
    }

    /**
     * Re-checks deferral because deferred dedupe retries re-enter here directly, so the opt-in
     * check in processUserInitiatedEvent is not repeated on those retries.
     */
    private fun processDedupeEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        if (shouldDeferProcessingEvent()) {
            SeldeLixLog.d("SeldeLix", "app launch not processed , defer " + seldeLixProjectEvent.seldeLixBaseEvent.eventName
                    + " appforeground: " + grxAppStateGateway.appForeground)
            deferUntilAppLaunchPushed(seldeLixProjectEvent, ::processDedupeEvent)
            return
        }
        // Dedupe events use the dedupe-specific merge, not mixEventWithCommonData.
        val finalEvent = eventCommonDataInteractor.mixDedupeEventWithCommonData(seldeLixProjectEvent)
        completeEventModelSubject.onNext(finalEvent)
        eventInQueueInteractor.saveEvent(finalEvent)
    }
}
