/*
 * Runs profiles through a persistent queue before they become events. Each call, on the scheduler,
 * stores the new profile and reads everything queued. It merges the entries into one profile and
 * passes it to the profile or push-refresh interactor as a PROFILE event. Then it removes as many
 * entries as it read. Locking on the queue gateway keeps two runs from reading and removing the
 * same entries.
 */
package com.seldelix.interactor.profile

import app.profile.UserProfile
import app.tracking.AppLaunchState
import app.tracking.UserIdPublisher
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.interactor.EventCommonDataInteractor
import com.seldelix.interactor.EventQueueInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import io.reactivex.Scheduler
import seldelix.AppStateStore
import seldelix.QueuedEventStore
import seldelix.UserProfileConverter

/**
 * Profiles go through a persistent queue: each one is stored, then everything queued is merged
 * into a single profile and handed on as one profile event (or push-refresh event).
 */
class QueueProfileInteractor(
    private val scheduler: Scheduler,
    private val addProfileEventInteractor: AddProfileEventInteractor,
    private val addPushRefreshEventInteractor: PushRefreshProfileInteractor,
    private val profileInQueueGateway: QueuedEventStore,
    private val profileToByteArrayGateway: UserProfileConverter,
    private val mergeQueuedProfileEventsToSingleEventInteractor: ProfileEventMerger,
    private val userIdCreationCommunicator: UserIdPublisher,
    private val settingsValidationInteractor: SettingsValidationInteractor,
    private val eventInQueueInteractor: EventQueueInteractor,
    private val grxAppLaunchConfiguration: AppLaunchState,
    private val grxAppStateGateway: AppStateStore,
    private val eventCommonDataInteractor: EventCommonDataInteractor
) {
    /**
     * Profiles become ordinary profile events, sent as a difference from the last profile stored
     * for the project.
     */
    fun addProfile(projectId: String, userProfile: UserProfile) = queue(projectId, userProfile, false)

    /**
     * Profiles become push-refresh events, which carry every set property.
     */
    fun addPushRefreshProfile(projectId: String, userProfile: UserProfile) = queue(projectId, userProfile, true)

    private fun queue(projectId: String, userProfile: UserProfile, pushRefresh: Boolean) {
        scheduler.scheduleDirect {
            // The lock covers save, read, merge, hand-off and removal, so a profile saved by
            // another run cannot be removed without having been merged.
            synchronized(profileInQueueGateway) {
                profileInQueueGateway.saveEvent(profileToByteArrayGateway.toByteArray(userProfile))
                val queued = profileInQueueGateway.getSavedEvents()
                // If nothing in the queue can be merged, the run stops here and the entries stay
                // queued.
                val merged = mergeQueuedProfileEventsToSingleEventInteractor.merge(queued) ?: return@synchronized
                if (pushRefresh) addPushRefreshEventInteractor.addEvent(projectId, merged, SeldeLixEventTypes.PROFILE)
                else addProfileEventInteractor.addEvent(projectId, merged, SeldeLixEventTypes.PROFILE)
                // Removes exactly the number read above, after the hand-off. With 3 queued
                // entries, 3 are removed, even if another thread waits to add a 4th.
                profileInQueueGateway.removeEvents(queued.size)
            }
        }
    }
}
