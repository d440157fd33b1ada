/*
 * Builds a Gson-annotated profile payload from a UserProfile and a project code. The custom
 * properties map is serialized to a JSON string and stored in a String field. Gson therefore
 * writes it as one escaped string value, not a nested object.
 */
package com.seldelix.gatewayimpl.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.profile.UserProfile

data class Profile(@SerializedName("projectCode") val projectId: String) {
    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("customPropertiesMap")
    var customPropertiesMap: String? = null

    @SerializedName("isAutoCollected")
    var isAutoCollected: Boolean = false

    @SerializedName("isBackGroundEvent")
    var isBackGroundEvent: Boolean = false

    companion object ProfileFactory {
        fun createFrom(seldeLixUserProfile: UserProfile, projectCode: String): Profile {
            val profile =
                Profile(
                    projectCode
                )
            profile.isAutoCollected = seldeLixUserProfile.isAutoCollectedEvent
            profile.isBackGroundEvent = seldeLixUserProfile.isBackGroundEvent
            profile.userId = seldeLixUserProfile.userId
            try {
                // A null map leaves the field null. A serialization failure also ends with null.
                if (seldeLixUserProfile.customPropertiesMap != null) {
                    profile.customPropertiesMap = Gson().toJson(seldeLixUserProfile.customPropertiesMap)

                }
            } catch (e: Exception) {
                e.printStackTrace()
                profile.customPropertiesMap = null

            }
            return profile
        }
    }
}
