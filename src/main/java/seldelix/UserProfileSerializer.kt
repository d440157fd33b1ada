package seldelix

import app.profile.UserProfile

/** Flat-buffer codec of a user profile. */
interface UserProfileSerializer {
    fun getUserProfile(byteArray: ByteArray): UserProfile.Builder
    fun getUserProfileBuffer(seldeLixUserProfile: UserProfile): ByteArray
}
