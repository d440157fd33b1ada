/*
 * Sends a user-details update through updateUserDetailUsecase and reports the outcome on two
 * LiveData. Loading and error states go to userJson, and a returned user object goes to
 * updatedUserDetailJson, tagged with updatedKey and action.value. When isRequestInBackground is
 * true, every userJson post is skipped, so a background update makes itself known only when it
 * succeeds. Query params for the call are looked up from DataUtils by apiEPKey just before the use
 * case runs.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import app.data.resource.ApiResult
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailJson
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

suspend fun HomeFeedViewModel.updateUserAPICallInScope(
    isRequestInBackground: Boolean,
    url: String,
    request: GetAllPlansRequest,
    apiEPKey: String,
    updatedKey: String,
    action: UserUpdateAction
) {
    if(!isRequestInBackground) {
        userJson.postValue(Resource.Loading())
    }
    try {
        // With no network the use case is never called, and foreground callers get an
        // INTERNET_LOST error.
        if (KtxUtils.isNetworkAvailable(app)) {
            val params = DataUtils.getInstance().getQueryMapIfEligible(apiEPKey)
            // Result variants other than the two handled are ignored, so userJson keeps whatever
            // was last posted, which is Loading for foreground requests.
            when (val apiResult = updateUserDetailUsecase.execute(
                url,
                request,
                params
            )) {
                is ApiResult.ApiGenericError -> {
                    // The API's own error is passed through unchanged, for foreground requests
                    // only.
                    if(!isRequestInBackground)
                        userJson.postValue(Resource.ApiError(apiResult.error))
                }
                is ApiResult.ApiSuccess -> {
                    // A success without a user object is treated as a failure and reported with
                    // the generic message.
                    val userObj  = apiResult.value.user
                    userObj?.let {
                        val updatedUserDetailJson = UpdatedUserDetailJson(it, updatedKey, action.value)
                        this.updatedUserDetailJson.postValue(Resource.Success(updatedUserDetailJson))
                    }
                        ?: kotlin.run {
                            if(!isRequestInBackground) {
                                userJson.postValue(
                                    Resource.ApiError(
                                        ErrorResponse("Oops! Something went wrong")
                                    )
                                )
                            }
                        }
                        return
                }
                else -> {}
            }
        } else if(!isRequestInBackground) {
            userJson.postValue(
                Resource.ApiError(
                    ErrorResponse("INTERNET_LOST")
                )
            )
        }
    } catch (e: Exception) {
        // Any exception from the network check or the use case ends here with the generic
        // message.
        if(!isRequestInBackground) {
            userJson.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }
}
