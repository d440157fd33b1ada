/*
 * Receives the outcome of a variant check for a user-details result and posts it to
 * HomeFeedViewModel. An invalid variant posts invalidVariantInfo, and a valid one posts an
 * UpdatedUserDetailModel built from the success value and postPayment.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import logging.Logger

class UserDetailsVariantCallback(
    private val viewModel: HomeFeedViewModel,
    val postPayment: Boolean,
    private val apiResult: ApiResult<GetUserDetailsResponse>
) : VariantCheckCallback {
    override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
        Logger.error("isInvalidVariant")
        viewModel.invalidVariantInfoResponse.postValue(Resource.Success(invalidVariantInfo))
    }

    override fun isValidVariant() {
        Logger.error("isNotInvalidVariant")
        // The cast requires apiResult to be ApiSuccess, since any other variant throws
        // ClassCastException here, so this callback must be built only for successful results.
        val userDetailData = UpdatedUserDetailModel(
            postPayment = postPayment,
            getUserDetailsResponse = (apiResult as ApiResult.ApiSuccess<GetUserDetailsResponse>).value
        )
        Logger.debug("USER_DETAIL_UPDATED_HOME_FEED" + userDetailData.getUserDetailsResponse)
        viewModel.updatedUserDetailResponse.postValue(Resource.Success(userDetailData))
    }
}
