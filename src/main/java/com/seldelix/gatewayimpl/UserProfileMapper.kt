/*
 * Copies an untyped property map onto a UserProfile.Builder and returns the built profile. Each
 * entry's key is compared with the known ProfileProperties keys. Its value is then converted to
 * the setter's type by stringValue, integerValue or booleanValue, each of which returns null when
 * the type does not match. Keys that match nothing go to fillCustomProperties, which keeps only
 * certain value types and stores null for the rest.
 */
package com.seldelix.gatewayimpl

import app.profile.UserProfile
import com.seldelix.entity.DateUtils
import com.seldelix.entity.keys.Gender
import com.seldelix.entity.keys.ProfileProperties.*
import seldelix.UserProfileFactory
import java.util.HashMap

class UserProfileMapper : UserProfileFactory {

    override fun createUserProfile(
        seldeLixUserProfileBuilder: UserProfile.Builder,
        properties: HashMap<String, Any?>
    ): UserProfile {

        // An empty map skips the loop, so build() sees only what the builder already held.
        if (properties.size > 0) {
            for ((key, value) in properties) {

                // Branches are tested top to bottom with ==, so keys are case-sensitive and only
                // an exact match reaches a typed setter.
                when {
                    key == FIRST_NAME.key -> seldeLixUserProfileBuilder.setFirstName(
                        this.stringValue(value)
                    )

                    key == LAST_NAME.key -> seldeLixUserProfileBuilder.setLastName(
                        this.stringValue(value)
                    )

                    // A non-String, or a string matching neither gender value, passes null to
                    // setGender.
                    key == GENDER.key -> seldeLixUserProfileBuilder.setGender(
                        this.getGender(
                            this.stringValue(value)
                        )
                    )

                    // Only a String in yyyy-MM-dd form, such as 2000-01-31, fits the pattern. A
                    // non-String reaches parseStringToDate as null.
                    key == DATE_OF_BIRTH.key -> seldeLixUserProfileBuilder.setDateOfBirth(
                        DateUtils.parseStringToDate(
                            this.stringValue(value),
                            "yyyy-MM-dd"
                        )
                    )

                    // Numbers may arrive as Int, Long or Double. integerValue truncates, so 29.9
                    // becomes 29.
                    key == AGE.key -> seldeLixUserProfileBuilder.setAge(this.integerValue(value))

                    key == ADDRESS.key -> seldeLixUserProfileBuilder.setAddress(
                        this.stringValue(value)
                    )

                    key == PIN_CODE.key -> seldeLixUserProfileBuilder.setPinCode(this.integerValue(value))

                    key == GCM_ID.key -> seldeLixUserProfileBuilder.setGcmId(this.stringValue(value))

                    key == FCM_ID.key -> seldeLixUserProfileBuilder.setFcmId(this.stringValue(value))

                    key == UA_CHANNEL_ID.key -> seldeLixUserProfileBuilder.setUAChannelID(
                        this.stringValue(value)
                    )

                    // A non-Boolean, even the string "true", becomes null rather than being
                    // parsed.
                    key == DISABLE_PUSH.key -> seldeLixUserProfileBuilder.setPushDisabled(
                        this.booleanValue(value)
                    )

                    key == DISABLE_EMAIL.key -> seldeLixUserProfileBuilder.setEmailDisabled(
                        this.booleanValue(value)
                    )

                    key == DISABLE_SMS.key -> seldeLixUserProfileBuilder.setSMSDisabled(
                        this.booleanValue(value)
                    )

                    key == EMAIL_ID.key -> seldeLixUserProfileBuilder.setEmailID(
                        this.stringValue(value)
                    )

                    key == MOBILE_NUMBER.key -> seldeLixUserProfileBuilder.setMobileNumber(
                        this.stringValue(value)
                    )

                    key == ACQUISITION_SOURCE.key -> seldeLixUserProfileBuilder.setAcquisitionSource(
                        this.stringValue(value)
                    )

                    key == APP_STORE.key -> seldeLixUserProfileBuilder.setAppStore(
                        this.stringValue(
                            value
                        )
                    )

                    key == CARRIER.key -> seldeLixUserProfileBuilder.setCarrier(
                        this.stringValue(
                            value
                        )
                    )
                    key == UTM_SOURCE.key -> seldeLixUserProfileBuilder.setUTMSource(
                        this.stringValue(
                            value
                        )
                    )

                    key == UTM_MEDIUM.key -> seldeLixUserProfileBuilder.setUTMMedium(
                        this.stringValue(
                            value
                        )
                    )

                    key == UTM_CAMPAIGN.key -> seldeLixUserProfileBuilder.setUTMCampaign(
                        this.stringValue(
                            value
                        )
                    )

                    key == UTM_CONTENT.key -> seldeLixUserProfileBuilder.setUTMContent(
                        this.stringValue(
                            value
                        )
                    )

                    key == USER_ID.key -> seldeLixUserProfileBuilder.setUserId(
                        this.stringValue(
                            value
                        )
                    )

                    else -> this.fillCustomProperties(seldeLixUserProfileBuilder, key, value)
                }
            }
        }
        return seldeLixUserProfileBuilder.build()
    }

    private fun stringValue(value: Any?): String? {
        return if (value is String) {
            value
        } else {
            null
        }
    }

    /**
     * toInt narrows without checks. A Long keeps its low 32 bits, so 4294967297L becomes 1. A
     * Double truncates toward zero and clamps to the Int range. Any other type, such as a numeric
     * String, gives null.
     */
    private fun integerValue(value: Any?): Int? {
        return if (value is Int) {
            value
        } else if (value is Long) {
            value.toInt()
        } else if (value is Double) {
            value.toInt()
        } else {
            null
        }
    }

    private fun booleanValue(value: Any?): Boolean? {
        return if (value is Boolean) {
            value
        } else {
            null
        }
    }

    private fun fillCustomProperties(
        seldeLixUserProfileBuilder: UserProfile.Builder,
        key: String,
        value: Any?
    ) {

        // Only String, Boolean and Int are stored as scalars. Unlike the typed keys, a Long or
        // Double custom value is not converted, so it falls to else and null is stored.
        when (value) {

            is String -> {
                seldeLixUserProfileBuilder.setProperty(key, value)
            }

            is Boolean -> {
                seldeLixUserProfileBuilder.setProperty(key, value)
            }

            is Int -> {
                seldeLixUserProfileBuilder.setProperty(key, value)
            }

            is List<*> -> {
                this.checkAndAddStringList(key, seldeLixUserProfileBuilder, value)
            }

            else -> {
                seldeLixUserProfileBuilder.setProperty(key, null)
            }
        }
    }

    // Stores the list only when every element is a String; otherwise clears the property.
    private fun checkAndAddStringList(
        key: String,
        seldeLixUserProfileBuilder: UserProfile.Builder,
        list: List<*>
    ) {
        val checkedStringList = list.filterIsInstance<String>()
        // filterIsInstance builds an ArrayList, so the cast holds. Example: ["a", "b"] keeps both
        // and is stored. ["a", 1] filters to one element, the sizes differ, and null is stored. An
        // empty list passes the check.
        val stringList =
            if (checkedStringList.size == list.size) checkedStringList as ArrayList<String> else null
        if (stringList != null) {
            seldeLixUserProfileBuilder.setProperties(key, stringList)
        } else {
            seldeLixUserProfileBuilder.setProperty(key, null)
        }
    }

    /**
     * Compares exactly against MALE's value first, then FEMALE's, so a value that differs only in
     * letter case or spacing returns null.
     */
    private fun getGender(genderValue: String?): Gender? {
        var gender: Gender?
        gender = Gender.MALE
        if (genderValue == gender.value) {
            return gender
        } else {
            gender = Gender.FEMALE
            return if (genderValue == gender.value) gender else null
        }
    }
}
