/*
 * Builds the profile or push-refresh event for one project from a UserProfile. It reads the last
 * profile stored for the project and computes which new properties differ. It runs the caller's
 * filter on that map and has the event creator build the event. Only when creation succeeds is the
 * stored profile updated, by applying the new profile's properties to the stored builder.
 */
package com.seldelix.interactor.profile

import app.model.ResponseModel
import app.profile.SeldeLixProjectEvent
import app.profile.UserProfile
import seldelix.TrackerProfileStore
import seldelix.UserProfileFactory

/**
 * Turns a profile into a "Profile" (or "push_refresh") event holding only what changed since the
 * profile last sent for the project, and stores the merged profile as the new last one.
 */
class UserProfileEventInteractor(
    private val trackerProfileStorageGateway: TrackerProfileStore,
    private val profileDifferenceInteractor: ProfileDifferenceInteractor,
    private val createProfileFromMapGateway: UserProfileFactory,
    private val profileEventCreationInteractor: ProfileEventCreator
) {
    fun createProfileEvent(seldeLixProjectEvent: SeldeLixProjectEvent,
                           filter: (HashMap<String, Any>) -> HashMap<String, Any>): ResponseModel<SeldeLixProjectEvent> =
        create(seldeLixProjectEvent, false, filter)

    fun createPushRefreshEvent(seldeLixProjectEvent: SeldeLixProjectEvent,
                               filter: (HashMap<String, Any>) -> HashMap<String, Any>): ResponseModel<SeldeLixProjectEvent> =
        create(seldeLixProjectEvent, true, filter)

    private fun create(seldeLixProjectEvent: SeldeLixProjectEvent, pushRefresh: Boolean,
                       filter: (HashMap<String, Any>) -> HashMap<String, Any>): ResponseModel<SeldeLixProjectEvent> {
        // The base event must be a UserProfile; any other type makes this cast throw
        // ClassCastException.
        val profile = seldeLixProjectEvent.seldeLixBaseEvent as UserProfile
        val projectId = seldeLixProjectEvent.projectID
        val stored = trackerProfileStorageGateway.readTrackerProfile(projectId)
        // A failed read is treated like no stored profile, so every set property counts as
        // changed.
        val storedBuilder = if (stored.isSuccess) stored.data else null
        val oldProperties = storedBuilder?.build()?.customPropertiesMap
        // For a profile event, old {a=1, b=2} and new {a=1, b=3, c=null} give {b=3}. For a push
        // refresh no old map is used, so the same new profile gives {a=1, b=3}. The filter then
        // runs on that map.
        val difference = filter(profileDifferenceInteractor.getDifference(
            if (pushRefresh) null else oldProperties, profile.customPropertiesMap))
        val result = if (pushRefresh) profileEventCreationInteractor.createPushRefreshEvent(seldeLixProjectEvent, difference)
        else profileEventCreationInteractor.createProfileEvent(seldeLixProjectEvent, difference)
        // The stored profile moves on only when an event was created, so a failed creation is
        // compared against the same old profile next time.
        if (result.isSuccess) {
            // The stored copy gets the new profile's full property map, not the filtered
            // difference. With no stored profile, an empty builder is used.
            val merged = createProfileFromMapGateway.createUserProfile(storedBuilder ?: UserProfile.builder(),
                HashMap<String, Any?>(profile.customPropertiesMap))
            trackerProfileStorageGateway.saveTrackerProfile(projectId, merged)
        }
        return result
    }
}
