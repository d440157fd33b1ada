/*
 * Turns dedupe events into queued events through the base event interactor's user-initiated path.
 * Only the choice of path is set here. Scheduling, the tracking settings, launch state and mixing
 * with common data come from the base class and the interactors passed to it.
 */
package com.seldelix.interactor.dedupe

import app.profile.SeldeLixProjectEvent
import app.tracking.AppLaunchState
import com.seldelix.interactor.EventCommonDataInteractor
import com.seldelix.interactor.EventQueueInteractor
import com.seldelix.interactor.SeldeLixBaseEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import io.reactivex.Scheduler
import seldelix.AppStateStore

/** Queues dedupe events: user-initiated, carrying only their own properties. */
class DedupeEventInteractor(
    scheduler: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    grxAppLaunchConfiguration: AppLaunchState,
    grxAppStateGateway: AppStateStore,
    eventInQueueInteractor: EventQueueInteractor,
    eventCommonDataInteractor: EventCommonDataInteractor
) : SeldeLixBaseEventInteractor(scheduler, grxAppLaunchConfiguration, grxAppStateGateway,
    settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor) {

    /**
     * Every dedupe event takes the user-initiated path, even one marked as auto-collected.
     */
    override fun processEvent(seldeLixProjectEvent: SeldeLixProjectEvent) = processUserInitiatedEvent(seldeLixProjectEvent)
}
