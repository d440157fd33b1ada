package seldelix

import app.model.Result2
import app.profile.UserProfile

/** The last profile sent for each project. */
interface TrackerProfileStore {
    fun readTrackerProfile(projectCode: String): Result2<UserProfile.Builder>
    fun saveTrackerProfile(projectCode: String, userProfile: UserProfile): Boolean
}
