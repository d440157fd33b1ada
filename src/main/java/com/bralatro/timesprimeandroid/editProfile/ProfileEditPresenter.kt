/*
 * Holds the user's profile details for an edit-profile screen, turns them into display strings
 * with fallback text, and sends name or gender changes to the server. Each update takes the user
 * JSON from DataUtils, sets one property and posts it through APIManager. On success the returned
 * user is merged into userDetailResponse and the view is told which field changed; on failure the
 * view is told to show an error. The profile picture is read from an object stored in preferences
 * rather than from userDetailResponse.
 */
package com.bralatro.timesprimeandroid.editProfile

import app.callbacks.JsonResponseListener
import com.google.gson.JsonObject
import com.bralatro.timesprimeandroid.BasePresenter
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import logging.Logger
import org.apache.commons.lang3.StringUtils
import dto.DmpInfoDTO

class ProfileEditPresenter : BasePresenter<ProfileEditView?>() {
    private val instance = PreferencesManager.getInstance()
    /**
     * Set by the caller before the getters are read; while it is null every getter returns its
     * fallback text.
     */
    var userDetailResponse: GetUserDetailsResponse? = null
    private val apiManager: APIManager
    val userName: String
        get() = userDetailResponse?.userDetailsResponse?.parsedUser?.firstName ?: ""

    val preferencesString: String
        get() = userDetailResponse?.userDetailsResponse?.parsedUser?.preference?.joinToString(", ") ?: BralaTroApplication.getAppContext().getString(R.string.txt_select_preferences)

    val city: String
        get() = userDetailResponse?.userDetailsResponse?.parsedUser?.city ?: ("Select city")

    val userEmail: String
        get() = userDetailResponse?.userDetailsResponse?.parsedUser?.email ?: ""

    val userMobile: String
        get() = userDetailResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""

    /**
     * Maps one-letter codes to labels, so "F" reads "Female"; null means nothing is stored, and
     * any other code is shown unchanged.
     */
    val userGender: String
        get() = when (val gender = userDetailResponse?.userDetailsResponse?.parsedUser?.gender) {
            "M" -> "Male"
            "F" -> "Female"
            "N" -> "Non Binary"
            null -> "Please select gender"
            else -> gender
        }

    /**
     * Rebuilt on each read; a stored picture URL that exactly matches an entry counts as no
     * picture, which is why each entry appears with both schemes.
     */
    private val blacklistedPictures: ArrayList<String>
        get() {
            val urls = ArrayList<String>()
            urls.add("https://avatars.example/image/profile/0/default")
            urls.add("https://avatars.example/image/profile/4/226403")
            urls.add("https://avatars.example/image/profile/20/227345")
            urls.add("https://avatars.example/image/profile/20/227770")
            urls.add("http://avatars.example/image/profile/0/default")
            urls.add("http://avatars.example/image/profile/4/226403")
            urls.add("http://avatars.example/image/profile/20/227345")
            urls.add("http://avatars.example/image/profile/20/227770")
            urls.add("https://avatars.example/image/profile/4/224627")
            urls.add("http://avatars.example/image/profile/4/224627")
            return urls
        }

    val userProfilePicture: String
        get() {
            var userDetailsDto = DmpInfoDTO()
            if (instance.getObject("USER_DETAIL_DTO", DmpInfoDTO::class.java) != null) {
                userDetailsDto = instance.getObject("USER_DETAIL_DTO", DmpInfoDTO::class.java) as DmpInfoDTO
            }
            // The blacklist check runs before the scheme rewrite below, so a blank or listed URL
            // becomes an empty string.
            val firstTry = if (StringUtils.isNotBlank(userDetailsDto.dp) && !blacklistedPictures.contains(userDetailsDto.dp)) {
                userDetailsDto.dp
            } else {
                ""
            }
            return firstTry.replace("http:", "https:")
        }

    fun updateUserDetails(user: JsonObject?, updatedKey: String?) {
        apiManager.updateUserDetails(user, object : JsonResponseListener {
            override fun onSuccess(newUser: JsonObject) {
                Logger.error("updateUserDetails onSuccess")
                // Keeps userDetailResponse in step with the server, so later reads of the getters
                // show the new value.
                userDetailResponse = DataUtils.getInstance().updateUserInUserDetailsResponse(userDetailResponse, newUser)
                view?.updateUserSuccess(updatedKey)
            }

            override fun onFailure(message: String?) {
                Logger.error("updateUserDetails onFailure")
                view?.updateUserFailure()
            }
        })
    }

    fun updateUserGender(gender: String?) {
        // No request is sent when the new code equals the stored one, including when both are
        // null.
        if (userDetailResponse?.userDetailsResponse?.parsedUser?.gender == gender) return
        val user = DataUtils.getInstance().userAsItIs
        user?.addProperty("gender", gender)
        // The key, here "Gender", is handed back to the view on success so it can tell which field
        // changed.
        updateUserDetails(user, "Gender")
    }

    fun updateUserName(enteredName: String) {
        val user = DataUtils.getInstance().userAsItIs
        user?.addProperty("firstName", enteredName)
        updateUserDetails(user, "Name")
    }

    init {
        apiManager = APIManager.getInstance()
    }
}
