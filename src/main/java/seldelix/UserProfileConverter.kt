package seldelix

import app.profile.UserProfile

/** Turns a profile event into queue bytes and back. */
interface UserProfileConverter {
    fun toByteArray(userProfile: UserProfile): ByteArray
    fun fromByteArray(byteArray: ByteArray): UserProfile?
}
