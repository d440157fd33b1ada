package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import domain.TimesPrimeRepository
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.CreditScoreDetailRequest
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateRequestModel
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateResponseModel
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.data.model.HomePageRequestModel
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationDisclaimerResponse
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchApplicationDetailsResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetailsResponse

// Repository implementation that forwards account deactivation, credit card,
// credit report and billing date calls to the remote data source through safeApiCall.
class BralaTroRepositoryImpl(private val bralaTroRemoteDataSource: BralaTroApiService): BaseRepository(),TimesPrimeRepository{

    /**
     * The url is nullable here and is forwarded as-is, so any handling of a null url is left to
     * the data source.
     */
    override suspend fun executeDeactivateAccount(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<AccountDeactivationResponse> {
        // The data source call is passed as a lambda, so safeApiCall runs it and builds the
        // ApiResult. Every method in this class follows the same pattern.
        return safeApiCall { bralaTroRemoteDataSource.executeDeactivateAccount(url,params) }
    }

    /**
     * This also accepts a nullable url, like executeDeactivateAccount, while the credit card and
     * credit score calls require a non-null one.
     */
    override suspend fun fetchAccountDeactivationDisclaimer(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<AccountDeactivationDisclaimerResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchAccountDeactivationDisclaimer(url,params) }
    }

    override suspend fun fetchApplicationDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<FetchApplicationDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchApplicationDetails(url,params) }
    }

    override suspend fun fetchCreditCardDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<FetchCardDetailResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchCreditCardDetails(url,params)}
    }

    override suspend fun fetchCreditCards(
        url: String,
        params: Map<String, String>
    ): ApiResult<FetchCardsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchCreditCards(url,params)  }
    }

    /**
     * Unlike the other credit calls, this one sends a request body together with the params map.
     */
    override suspend fun fetchCreditScore(
        url: String,
        request: CreditScoreDetailRequest,
        params: Map<String, String>
    ): ApiResult<CreditReportDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchCreditScore(url,request,params)  }
    }

    override suspend fun fetchMissingOffers(
        url: String,
        request: HomePageRequestModel,
        options: Map<String, String>
    ): ApiResult<HomePageAdditionalWidgets> {
        return safeApiCall { bralaTroRemoteDataSource.fetchMissingOffers(url,request,options) }
    }

    /**
     * Only a request body is sent with this call; it takes no params map.
     */
    override suspend fun fetchNextBillingDateForPlan(
        url: String,
        requestBody: FetchBillingDateRequestModel
    ): ApiResult<FetchBillingDateResponseModel> {
        return safeApiCall { bralaTroRemoteDataSource.fetchNextBillingDateForPlan(url,requestBody)  }
    }

}
