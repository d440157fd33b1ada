package preference

import seldelix.CampaignPreferences

/** Marks the user as one under GDPR; personal data is then filtered out of events and profiles. */
class EuPreferenceInteractor(private val preferenceGateway: CampaignPreferences) {
    fun setEuUser(isEuUser: Boolean) {
        preferenceGateway.isEuUser = isEuUser
    }
}
