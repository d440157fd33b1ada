package seldelix

import app.model.ResponseModel
import app.profile.UserProfile

/** The last profile sent for each project. */
interface TrackerProfileStore {
    fun readTrackerProfile(projectCode: String): ResponseModel<UserProfile.Builder>
    fun saveTrackerProfile(projectCode: String, userProfile: UserProfile): Boolean
}
