/*
 * Fetches a mystery offer and claims one by name. Each call launches a coroutine on the IO
 * dispatcher that posts Loading and then a final Resource to that flow's own LiveData. Both flows
 * follow the same path: check connectivity, build the URL and query map through DataUtils, run the
 * use case, then map the ApiResult to Success, ApiError or ErrorMessage. With no network, an
 * ApiError carrying "INTERNET_LOST" is posted instead of a readable message. The two flows share
 * no state and may run at once; userDetailsResponse is kept for callers and not read here.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.ClaimMysteryOfferUseCase
import app.usecase.MysteryOfferUseCase
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ClaimOfferResponse
import com.bralatro.timesprimeandroid.data.model.ClaimRequest
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MysteryOfferViewModel(
    private val app: Application,
    private val mysteryOfferUsecase: MysteryOfferUseCase,
    private val claimOfferUsecase: ClaimMysteryOfferUseCase,
) : AndroidViewModel(app) {

    /**
     * Gets Loading and then the result of each getMysteryOffer call; values posted in quick
     * succession may merge, so observers can see only the last one.
     */
    val lvMysteryOfferResponse: MutableLiveData<Resource<MysteryOfferResponse>> = MutableLiveData()
    /**
     * Same pattern as lvMysteryOfferResponse, but for claim results, so a fetch and a claim never
     * overwrite each other.
     */
    val lvClaimMysteryOfferResponse: MutableLiveData<Resource<ClaimOfferResponse>> = MutableLiveData()

    var userDetailsResponse: GetUserDetailsResponse? = null


    /**
     * Returns the launched Job; repeated calls run independently, and whichever finishes last sets
     * the final value.
     */
    fun claimMysteryOffer(offerName: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used rather than setValue because this runs on an IO thread, not the
            // main thread.
            lvClaimMysteryOfferResponse.postValue(Resource.Loading())
            // Any exception ends as a generic ApiError, so observers never stay on Loading.
            try {
                if (KtxUtils.isNetworkAvailable(app)) {
                    // The key "claimMysteryOffer" is used for both the URL lookup and the query
                    // map below, with the path given here as the default URL.
                    val url = DataUtils.getApiUrl("claimMysteryOffer", UrlConstants.GW_NC_BASE_URL+"prime/prime/mysteryOffer/claim")
                    val queryMap = DataUtils.getInstance().getQueryMapIfEligible("claimMysteryOffer")
                    // The request body is built from offerName alone.
                    val queryParamForClaimMystery: ClaimRequest = DataUtils.getInstance().getQueryParamForClaimMystery(offerName)
                    when(val response = claimOfferUsecase.execute(url, queryParamForClaimMystery,queryMap)) {
                        is ApiResult.ApiGenericError -> {
                            val error = response.error
                            // The server's userMessage is shown when present; a null error or a
                            // null message falls back to the generic text.
                            val errorMessage = error?.userMessage ?: "Oops! Something went wrong"
                            lvClaimMysteryOfferResponse.postValue(
                                Resource.ApiError(
                                    ErrorResponse(errorMessage)))
                        }is ApiResult.ApiErrorString -> {
                            // This case posts ErrorMessage rather than ApiError, so observers must
                            // handle both error types.
                            lvClaimMysteryOfferResponse.postValue(
                                Resource.ErrorMessage("Oops! Something went wrong"))
                        }is ApiResult.ApiSuccess -> {
                            lvClaimMysteryOfferResponse.postValue(Resource.Success(response.value))
                        }
                        else -> {}
                    }
                } else{
                    //Network Issue
                    lvClaimMysteryOfferResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                }
            } catch (e :Exception) {
                //Show Sorry Message
                lvClaimMysteryOfferResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }

    /**
     * Fetch counterpart of claimMysteryOffer: the same steps, with no request body.
     */
    fun getMysteryOffer() =
        viewModelScope.launch(Dispatchers.IO) {
            lvMysteryOfferResponse.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(app)) {
                    val url = DataUtils.getApiUrl(
                        "mysteryOffer",
                        UrlConstants.GW_NC_BASE_URL + "prime/prime/mysteryOffer"
                    )
                    val queryMap = DataUtils.getInstance()
                        .getQueryMapIfEligible("mysteryOffer")
                    when (val response = mysteryOfferUsecase.execute(url, queryMap)) {
                        is ApiResult.ApiGenericError -> {
                            // Unlike the claim flow, any server error message is ignored here and
                            // the generic text is always posted.
                            lvMysteryOfferResponse.postValue(
                                Resource.ApiError(
                                    ErrorResponse("Oops! Something went wrong")
                                )
                            )
                        }
                        is ApiResult.ApiErrorString -> {
                            lvMysteryOfferResponse.postValue(
                                Resource.ErrorMessage("Oops! Something went wrong")
                            )
                        }
                        is ApiResult.ApiSuccess -> {
                            // Success carries the decoded response unchanged for observers to
                            // render.
                            lvMysteryOfferResponse.postValue(Resource.Success(response.value))
                        }
                        else -> {}
                    }
                } else {
                    //Network Issue
                    lvMysteryOfferResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                }
            } catch (e: Exception) {
                //Show Sorry Message
                lvMysteryOfferResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }

        }


}
