package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackRequestModel
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackResponse
import com.bralatro.timesprimeandroid.data.model.ClaimOfferResponse
import com.bralatro.timesprimeandroid.data.model.ClaimRequest
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionRequestModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.data.request.MarkUserReadStoryRequest
import com.bralatro.timesprimeandroid.models.creditCard.ApplyCreditCardResponse
import com.bralatro.timesprimeandroid.models.subs.SubsCreateOrderRequestBody
import domain.TimesPrimeRepository
import okhttp3.ResponseBody
import resource.Resource

// Repository methods that forward remote calls to the API data source
// and wrap their results in Resource.
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: BralaTroApiService
) : BaseRepository(), TimesPrimeRepository {

    /**
     * Here options holds values of any type, while params holds only strings. Both maps are
     * forwarded unchanged and in the same order.
     */
    override suspend fun createOrder(url: String, options: HashMap<String, Any>,params: HashMap<String, String>): Resource<CreateOrderResponse> { return safeApiCall { bralaTroRemoteDataSource.createOrder(url,options,params) } }

    override suspend fun claimCashback(url : String,request: ClaimCashbackRequestModel, options: Map<String, String>): Resource<ClaimCashbackResponse> { return safeApiCall { bralaTroRemoteDataSource.claimCashback(url, request, options) } }

    override suspend fun claimMysteryOffer(
        url: String,
        request: ClaimRequest,
        options: Map<String, String>
    ): Resource<ClaimOfferResponse> { return safeApiCall { bralaTroRemoteDataSource.claimMysteryOffer(url, request, options) }}

    /**
     * Unlike the other calls, this one takes no separate options map, only params.
     */
    override suspend fun applyForCreditCard(
        url: String,
        params: HashMap<String, String>
    ): Resource<ApplyCreditCardResponse> { return safeApiCall { bralaTroRemoteDataSource.applyForCreditCard(url, params) }}

    override suspend fun createExternalSubscription(
        url: String,
        request: ExternalSubscriptionRequestModel,
        options: Map<String, String>
    ) : Resource<SubscriptionResponse> { return safeApiCall { bralaTroRemoteDataSource.createExternalSubscription(url,request,options) }}

    /**
     * No request body is sent here, only the url and options.
     */
    override suspend fun deleteSubscription(
        url: String,
        options: Map<String, String>
    ) : Resource<SubscriptionResponse> { return safeApiCall { bralaTroRemoteDataSource.deleteSubscription(url,options) }}

    /**
     * The result is the raw ResponseBody rather than a parsed model, so the caller must read or
     * close it.
     */
    override suspend fun doMarkUserReadStories(
        url: String, markUserReadStoryRequest: MarkUserReadStoryRequest, options: Map<String, String>
    ): Resource<ResponseBody> { return safeApiCall { bralaTroRemoteDataSource.doMarkUserReadStories(url,markUserReadStoryRequest,options) }}

    override suspend fun createOrderForSubs(
        url: String?,
        request: SubsCreateOrderRequestBody,
        options: HashMap<String, String>
    ): Resource<CreateOrderResponse> {
        // Only this method accepts a null url, and it is passed through unchecked, so any null
        // handling happens in the API service or in safeApiCall.
        return  safeApiCall { bralaTroRemoteDataSource.createOrderForSubs(url,request,options) }

    }
}
