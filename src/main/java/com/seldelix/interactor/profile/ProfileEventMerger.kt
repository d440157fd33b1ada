/*
 * Merges the raw bytes from the profile queue into one UserProfile. Each entry is converted back
 * to a profile in queue order, and its user id and custom properties are passed to the profile
 * factory with one builder shared by all entries.
 */
package com.seldelix.interactor.profile

import app.profile.UserProfile
import seldelix.CampaignPreferences
import seldelix.UserProfileConverter
import seldelix.UserProfileFactory

/** Merges queued profiles into one, oldest first, so a later value of a property wins. */
class ProfileEventMerger(
    private val profileToByteArrayGateway: UserProfileConverter,
    private val createProfileFromMapGateway: UserProfileFactory,
    private val preferenceGateway: CampaignPreferences
) {
    /**
     * Returns null when the list is empty or every entry is null or fails to convert; otherwise it
     * returns the profile built from the last usable entry.
     */
    fun merge(queuedProfiles: List<ByteArray?>): UserProfile? {
        // One builder is shared by all entries; the user id is set again for each one, so the last
        // usable entry's user id is the one kept.
        val builder = UserProfile.builder()
        var merged: UserProfile? = null
        for (bytes in queuedProfiles) {
            // Null entries and entries that convert to null are skipped, not treated as errors.
            val profile = bytes?.let { profileToByteArrayGateway.fromByteArray(it) } ?: continue
            builder.setUserId(profile.userId)
            // The properties are copied into a new HashMap before they go to the factory.
            merged = createProfileFromMapGateway.createUserProfile(builder, HashMap<String, Any?>(profile.customPropertiesMap))
        }
        return merged
    }
}
