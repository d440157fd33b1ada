/*
 * Writes a profile's user id and custom properties as Gson JSON bytes, and rebuilds a profile from
 * those bytes through the UserProfileFactory.
 */
package com.seldelix.gatewayimpl

import app.profile.UserProfile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import seldelix.UserProfileConverter
import seldelix.UserProfileFactory

/** Stores a queued profile as JSON of its user id and properties. */
class ProfileByteConverterImpl(private val createProfileFromMap: UserProfileFactory) : UserProfileConverter {
    override fun toByteArray(userProfile: UserProfile): ByteArray =
        Gson().toJson(mapOf("userId" to userProfile.userId, "properties" to userProfile.customPropertiesMap)).toByteArray()

    override fun fromByteArray(byteArray: ByteArray): UserProfile? {
        // Gson returns null for empty input, which makes this method return null.
        val map: Map<String, Any?> = Gson().fromJson(String(byteArray), object : TypeToken<Map<String, Any?>>() {}.type)
            ?: return null
        @Suppress("UNCHECKED_CAST")
        val properties = HashMap(map["properties"] as? Map<String, Any?> ?: emptyMap())
        // A missing userId gives null; a non-string one throws ClassCastException.
        return createProfileFromMap.createUserProfile(UserProfile.builder().setUserId(map["userId"] as String?), properties)
    }
}
