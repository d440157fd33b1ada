/*
 * Sends a coupon state change for OfferDetailViewModel and reports progress through
 * lvUpdateCouponState. It posts Loading first, then Success only when the result is ApiSuccess
 * with isSuccess true, and an ApiError otherwise. The request moves the coupon from the caller's
 * current state to CONSUMED or UNUSED. When there is no network, or when any exception is thrown,
 * an error is also posted to lvActivationResponse.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.CouponState
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import logging.Logger
import app.data.resource.ApiResult
import app.data.resource.Resource

suspend fun OfferDetailViewModel.updateCouponStateCoroutine(couponState: String?, coupon: String?, used: Boolean) {
    Logger.error("coupon: couponState? - $couponState= updateCouponState $coupon")
    val model = CouponState()

    // used = true gives toState CONSUMED and false gives UNUSED, while fromState is taken as given
    // and may be null.
    model.toState = if (used) "CONSUMED" else "UNUSED"
    model.couponCode = coupon
    model.fromState = couponState
    Logger.error("model $model")
    // postValue is used because it can be called off the main thread, which a suspend function may
    // run on.
    lvUpdateCouponState.postValue(Resource.Loading())
    try {
        if(KtxUtils.isNetworkAvailable(this.app)) {
            val urlApi= DataUtils.getApiUrl("couponStateUpdate", UrlConstants.GW_NC_BASE_URL + "prime/prime/couponState/update");
            val reqObj= DataUtils.getInstance().getCouponUpdateRequest(model)
            val queryMapApi= DataUtils.getInstance().getQueryMapIfEligible("couponStateUpdate");
            val response = updateCouponStateUsecase.execute(urlApi, reqObj,queryMapApi)

            // Only ApiGenericError and ApiSuccess post a result, so any other ApiResult type
            // leaves lvUpdateCouponState at Loading.
            when (response) {
                is ApiResult.ApiGenericError -> {
                    lvUpdateCouponState.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
                is ApiResult.ApiSuccess -> {
                    Logger.error("updateCouponState response  $response")
                    Logger.error("updateCouponState response body ${response.value}")
                    Logger.error("updateCouponState response success? ${response.value.isSuccess}")

                    if(response.value.isSuccess) {
                        Logger.error("updateCouponState response success")
                        lvUpdateCouponState.postValue(Resource.Success(response.value))
                    }

                    else {
                        Logger.error("updateCouponState response fail")
                        lvUpdateCouponState.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }
                }

                else -> {}
            }
        }
        else {
            // The offline path posts to both LiveData, while the API error branches above post
            // only to lvUpdateCouponState.
            lvUpdateCouponState.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            lvActivationResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    } catch (e:Exception) {
        // Any exception from URL building, request building or the use case ends here with the
        // same error posted to both LiveData.
        lvUpdateCouponState.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        lvActivationResponse.postValue(
            Resource.ApiError(
                ErrorResponse("Oops! Something went wrong")
            )
        )
    }
}
