package com.seldelix.interactor.profile

import seldelix.CampaignPreferences

/**
 * The profile properties worth sending: those of the new profile that are set and differ from the
 * last profile sent for the project.
 */
class ProfileDifferenceInteractor(private val preferenceGateway: CampaignPreferences) {
    fun getDifference(oldProperties: Map<String, Any?>?, newProperties: Map<String, Any?>): HashMap<String, Any> {
        val difference = HashMap<String, Any>()
        for ((key, value) in newProperties) {
            if (value != null && (oldProperties == null || oldProperties[key] != value)) {
                difference[key] = value
            }
        }
        return difference
    }
}
