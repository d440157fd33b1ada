/*
 * Wraps the credit card API calls. Each method resolves a URL through DataUtils.getApiUrl with its
 * own key and fetches the query map for that same key. Some methods then add an entryPoint or
 * actionType param and log the call. Every method returns the API service's ApiResult unchanged.
 * Card-specific calls append the card id as a path segment after the URL is resolved.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.models.creditCard.ApplyCreditCardResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditCardActionType
import com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile
import com.bralatro.timesprimeandroid.models.creditCard.FetchApplicationDetailsResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import logging.Logger

class CreditCardFlowUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun applyForCreditCardCard(creditCardId: String): ApiResult<ApplyCreditCardResponse> {
        // Example: a creditCardId of "42" gives the resolved card URL followed by "/42/apply".
        val url = DataUtils.getApiUrl("applyForCreditCard",UrlConstants.GW_NC_BASE_URL + "primeplus/credit/card") +"/${creditCardId}"+"/apply"
        val options = DataUtils.getInstance().getQueryMapIfEligible("applyForCreditCard")
        return bralaTroRepository.applyForCreditCard(url = url, options)
    }

    suspend fun fetchApplicationDetails(creditCardId: String) : ApiResult<FetchApplicationDetailsResponse> {
        val url = DataUtils.getApiUrl("fetchCardApplicationDetails",UrlConstants.GW_NC_BASE_URL + "primeplus/credit/application") +"/${creditCardId}"
        val options = DataUtils.getInstance().getQueryMapIfEligible("fetchCardApplicationDetails")
        return bralaTroRepository.fetchApplicationDetails(url = url, options)
    }

    /**
     * entryPoint defaults to APIEntryPoint.NA, so callers that omit it still pass through the
     * entryPoint check below.
     */
    suspend fun fetchCardDetails(creditCardId: String, entryPoint : TpCreditCardFlowActivity.APIEntryPoint = TpCreditCardFlowActivity.APIEntryPoint.NA): ApiResult<FetchCardDetailResponse>{
        // Unlike the other card calls here, this one builds on GW_C_BASE_URL rather than
        // GW_NC_BASE_URL.
        val url = DataUtils.getApiUrl("fetchCreditCardDetails",UrlConstants.GW_C_BASE_URL + "primeplus/credit/card") +"/${creditCardId}"
        val options = DataUtils.getInstance().getQueryMapIfEligible("fetchCreditCardDetails")
        // The param is put only when entryPoint and its entryPoint value are both non-null.
        // options is null-checked too, so a null map skips the put and is passed to the service as
        // it is.
        entryPoint?.entryPoint?.let { options?.put("entryPoint", it) }
        // Logs the resolved URL and the full query map, including any entryPoint just added,
        // before the request is made.
        Logger.debug(
            "CreditCardFlowUseCase",
            "fetchCardDetails() ..... " + "  URL : " + url + "  Params : " + options + " "
        )
        return bralaTroRepository.fetchCreditCardDetails(
            url,
            options
        )
    }

    suspend fun fetchCreditCards(entryPoint : TpCreditCardFlowActivity.APIEntryPoint = TpCreditCardFlowActivity.APIEntryPoint.NA): ApiResult<FetchCardsResponse>{
        val url = DataUtils.getApiUrl("fetchCreditCards", UrlConstants.GW_NC_BASE_URL + UrlConstants.FETCH_CREDIT_CARDS_EP)
        val options = DataUtils.getInstance().getQueryMapIfEligible("fetchCreditCards")
        // As in fetchCardDetails, "entryPoint" is added only when its value is non-null.
        entryPoint?.entryPoint?.let { options?.put("entryPoint", it) }
        Logger.debug(
            "CreditCardFlowUseCase",
            "fetchCreditCards() ..... " + "  URL : " + url + "  Params : " + options + " "
        )

        return bralaTroRepository.fetchCreditCards(url, options)
    }

    suspend fun updateCreditUserDetails(
        requestCreditUserProfileDetails: CreditUserProfile,
        updateCreditUserRequestAction: CreditCardActionType
    ): ApiResult<UpdateCreditUserResponse> {
        val url = DataUtils.getApiUrl("updateCreditUser", UrlConstants.GW_NC_BASE_URL + UrlConstants.UPDATE_CREDIT_USER_EP)
        val params = DataUtils.getInstance().getQueryMapIfEligible("updateCreditUser")
        // The action's getType() value is stored under "actionType". It overwrites any actionType
        // already returned by getQueryMapIfEligible.
        params["actionType"] = updateCreditUserRequestAction.getType()

        // Logs the profile in its string form, together with the URL and params.
        Logger.debug(
            "CreditCardFlowUseCase",
            "updateCreditUserDetails() ..... " + "  URL : " + url + " requestUserProfileDetails : "
                    + requestCreditUserProfileDetails + " Params : " + params + " "
        )
        return bralaTroRepository.updateCreditUser(url, requestCreditUserProfileDetails, params)
    }

}
