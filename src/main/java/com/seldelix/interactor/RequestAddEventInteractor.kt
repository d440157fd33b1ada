/*
 * Builds auto-collected APP_LAUNCH events and routes events into the base class's processing. In
 * the constructor it subscribes to two SessionPublisher streams, sessionIdUpdateObserver and
 * appLaunchEventObserver, both observed on the injected scheduler. Each emission on either stream
 * creates a new APP_LAUNCH event for the emitted project id, so one emission on each stream yields
 * two launch events. processEvent overrides the base class and sends each event to
 * processAutoCollectedEvent or processUserInitiatedEvent, which are inherited from
 * SeldeLixBaseEventInteractor.
 */
package com.seldelix.interactor

import app.model.SessionProjectIdModel
import app.profile.SeldeLixEvent
import app.profile.SeldeLixProjectEvent
import app.rx.base.StubDisposableObserver
import app.tracking.AppLaunchState
import app.tracking.SessionPublisher
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.SeldeLixPredefinedEvents
import com.seldelix.log.SeldeLixLog
import seldelix.AppStateStore
import io.reactivex.Scheduler

class RequestAddEventInteractor(
    private val scheduler: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventQueueInteractor,
    eventCommonDataInteractor: EventCommonDataInteractor,
    grxAppLaunchConfiguration: AppLaunchState,
    grxAppStateGateway: AppStateStore,
    private val sessionIdCreationCommunicator: SessionPublisher
) : SeldeLixBaseEventInteractor(
    scheduler,
    grxAppLaunchConfiguration,
    grxAppStateGateway,
    settingsValidationInteractor,
    eventInQueueInteractor,
    eventCommonDataInteractor
) {

    init {
        observerSessionIdCreation()
        observeAppLaunchEvent()
    }

    private fun createAppLaunchEvent(sessionProjectIdModel: SessionProjectIdModel) {
        SeldeLixLog.d("SeldeLixEvent", "created App launch event")
        // Marked auto-collected and not background, so processEvent always routes it to
        // processAutoCollectedEvent.
        val event = SeldeLixEvent.builder()
            .setEventName(SeldeLixPredefinedEvents.APP_LAUNCH.key)
            .setAutoCollectedEvent(true)
            .setBackGroundEvent(false)
            .build()
        // Wraps the event with the session's project id and the EVENT type before it is processed.
        processEvent(SeldeLixProjectEvent.createResponse(sessionProjectIdModel.projectID, event, SeldeLixEventTypes.EVENT))
    }

    private fun observeAppLaunchEvent() {
        SeldeLixLog.d("SeldeLixEvent", "subscribed App launch event")
        sessionIdCreationCommunicator.appLaunchEventObserver.observeOn(scheduler)
            .subscribe(object : StubDisposableObserver<SessionProjectIdModel>() {
                override fun onNext(sessionProjectIdModel: SessionProjectIdModel) {
                    SeldeLixLog.d("SeldeLixEvent", "received App launch event")
                    createAppLaunchEvent(sessionProjectIdModel)
                }
            })
    }

    private fun observerSessionIdCreation() {
        SeldeLixLog.d("SeldeLixEvent", "subscribed sessionId creation event")
        // Handled exactly like an app-launch emission: a session id update also produces an
        // APP_LAUNCH event.
        sessionIdCreationCommunicator.sessionIdUpdateObserver.observeOn(scheduler)
            .subscribe(object : StubDisposableObserver<SessionProjectIdModel>() {
                override fun onNext(sessionProjectIdModel: SessionProjectIdModel) {
                    SeldeLixLog.d("SeldeLixEvent", "received App launch event")
                    createAppLaunchEvent(sessionProjectIdModel)
                }
            })
    }

    override fun processEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        // The routing depends only on the event's own auto-collected flag.
        if (seldeLixProjectEvent.seldeLixBaseEvent.isAutoCollectedEvent) {
            processAutoCollectedEvent(seldeLixProjectEvent)
        } else {
            processUserInitiatedEvent(seldeLixProjectEvent)
        }
    }
}
