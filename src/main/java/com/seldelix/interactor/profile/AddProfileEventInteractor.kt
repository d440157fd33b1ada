/*
 * Queues profile changes as profile events. The user profile event interactor builds the event
 * from what differs from the last profile sent. When the EU preference is set, the GDPR profile
 * filter is applied to that difference. The event's auto-collected flag then chooses the base
 * class's auto-collected or user-initiated path.
 */
package com.seldelix.interactor.profile

import app.profile.SeldeLixProjectEvent
import app.tracking.AppLaunchState
import com.seldelix.interactor.EventCommonDataInteractor
import com.seldelix.interactor.EventQueueInteractor
import com.seldelix.interactor.SeldeLixBaseEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import gdpr.GdprProfileDataFilterInteractor
import io.reactivex.Scheduler
import seldelix.AppStateStore
import seldelix.CampaignPreferences

/** Queues profile changes as "Profile" events. Personal fields are left out for users under GDPR. */
class AddProfileEventInteractor(
    scheduler: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventQueueInteractor,
    private val profileCreationAndEventInteractor: UserProfileEventInteractor,
    private val preferenceGateway: CampaignPreferences,
    private val gdprProfileDataFilterInteractor: GdprProfileDataFilterInteractor,
    grxAppLaunchConfiguration: AppLaunchState,
    grxAppStateGateway: AppStateStore,
    eventCommonDataInteractor: EventCommonDataInteractor
) : SeldeLixBaseEventInteractor(scheduler, grxAppLaunchConfiguration, grxAppStateGateway,
    settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor) {

    /**
     * The filter is passed as a lambda, so it runs on the property difference inside profile event
     * creation, before the event exists.
     */
    override fun processEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        val result = profileCreationAndEventInteractor.createProfileEvent(seldeLixProjectEvent) {
            if (preferenceGateway.isEuUser) gdprProfileDataFilterInteractor.filter(it) else it
        }
        // A result without data means no event was created, and nothing is queued.
        val profileEvent = result.data ?: return
        // The flag is read from the base event inside the created project event, so the profile's
        // own auto-collected setting chooses the path.
        if (profileEvent.seldeLixBaseEvent.isAutoCollectedEvent) processAutoCollectedEvent(profileEvent)
        else processUserInitiatedEvent(profileEvent)
    }
}
