package gdpr

import com.seldelix.entity.keys.ProfileProperties

/** Drops the personal fields of a profile change (name, contact and birth data). */
class GdprProfileDataFilterInteractor(private val gdprProfileFilter: GdprProfileFilter) {
    fun filter(properties: HashMap<String, Any>): HashMap<String, Any> {
        gdprProfileFilter.personalKeys.forEach { properties.remove(it) }
        return properties
    }
}

class GdprProfileFilter {
    val personalKeys: Set<String> = setOf(
        ProfileProperties.FIRST_NAME.key, ProfileProperties.LAST_NAME.key, ProfileProperties.EMAIL_ID.key,
        ProfileProperties.MOBILE_NUMBER.key, ProfileProperties.DATE_OF_BIRTH.key, ProfileProperties.ADDRESS.key
    )
}
