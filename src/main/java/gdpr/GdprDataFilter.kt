package gdpr

import com.seldelix.entity.keys.EventProperties

/** The event properties that identify a person or a device; they are left out under GDPR. */
class GdprDataFilter {
    val personalKeys: Set<String> = setOf(
        EventProperties.ADVERTISEMENT_ID.key, EventProperties.ANDROID_ID.key,
        EventProperties.LATITUDE.key, EventProperties.LONGITUDE.key
    )
}
