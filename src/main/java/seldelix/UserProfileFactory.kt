package seldelix

import app.profile.UserProfile

/** Builds a profile from a builder and a property map. */
interface UserProfileFactory {
    fun createUserProfile(seldeLixUserProfileBuilder: UserProfile.Builder, properties: HashMap<String, Any?>): UserProfile
}
