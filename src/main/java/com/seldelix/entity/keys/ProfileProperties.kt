/*
 * Each constant's key is the name under which that profile property is stored or sent.
 */
package com.seldelix.entity.keys

/** Keys of the standard user-profile properties. */
enum class ProfileProperties(val key: String) {
    ACQUISITION_SOURCE("acquisitionSource"),
    ADDRESS("address"),
    AGE("age"),
    APP_STORE("appStore"),
    CARRIER("carrier"),
    DATE_OF_BIRTH("dateOfBirth"),
    /**
     * Word order flips in the key: DISABLE_EMAIL maps to "emailDisabled", and push and SMS follow
     * the same pattern.
     */
    DISABLE_EMAIL("emailDisabled"),
    DISABLE_PUSH("pushDisabled"),
    DISABLE_SMS("smsDisabled"),
    EMAIL_ID("emailId"),
    FCM_ID("fcmId"),
    FIRST_NAME("firstName"),
    GCM_ID("gcmId"),
    GENDER("gender"),
    LAST_NAME("lastName"),
    MOBILE_NUMBER("mobileNumber"),
    PIN_CODE("pinCode"),
    UA_CHANNEL_ID("uaChannelId"),
    UTM_CAMPAIGN("utmCampaign"),
    UTM_CONTENT("utmContent"),
    UTM_MEDIUM("utmMedium"),
    UTM_SOURCE("utmSource"),
    USER_ID("userId")
}
