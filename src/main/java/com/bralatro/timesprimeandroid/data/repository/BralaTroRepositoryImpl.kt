/*
 * Implements BralaTroApiService by handing every call to one BralaTroRemoteDataSource and turning
 * what that call yields into an ApiResult through a BaseRepository wrapper. Control runs from the
 * caller to the override, into the wrapper's lambda, through the data source, and back out as an
 * ApiResult; the url and option maps are chosen by the caller, not built here. Every override uses
 * safeApiCall except linkReferee, which uses safeApiCallWithErrorString. Only fetchUserReadStories
 * does extra work inside its lambda, passing a successful body to StoryUtils. Several overrides
 * call data source methods under a different name, so a rename on either side has to be followed
 * through by hand.
 */
package com.bralatro.timesprimeandroid.data.repository

import api.BralaTroApiService
import app.data.resource.ApiResult
import app.usecase.Odp2DetailsUseCase
import com.bralatro.timesprimeandroid.data.model.AllStoryDataResponse
import com.bralatro.timesprimeandroid.data.model.AnswerResponse
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackRequestModel
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackResponse
import com.bralatro.timesprimeandroid.data.model.ClaimOfferResponse
import com.bralatro.timesprimeandroid.data.model.ClaimRequest
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.CreditScoreDetailRequest
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionDetailResponse
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionRequestModel
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateRequestModel
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateResponseModel
import com.bralatro.timesprimeandroid.data.model.GetCitiesResponse
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse
import com.bralatro.timesprimeandroid.data.model.GetValidGCsRequest
import com.bralatro.timesprimeandroid.data.model.GetValidGCsResponse
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.data.model.HomePageRequestModel
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.MicroCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.data.model.OfferLiteResponse
import com.bralatro.timesprimeandroid.data.model.OlpBundleResponse
import com.bralatro.timesprimeandroid.data.model.OtpRequestModel
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCtaForUserResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOfferResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.PollingConfigResponse
import com.bralatro.timesprimeandroid.data.model.PollingResponse
import com.bralatro.timesprimeandroid.data.model.PreOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.ProcessSavedPaymentsResponse
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.data.model.QuestionnaireRequestModel
import com.bralatro.timesprimeandroid.data.model.RedirectTransactionMetaResponse
import com.bralatro.timesprimeandroid.data.model.SMBundlePackResponse
import com.bralatro.timesprimeandroid.data.model.SMTopUpResponse
import com.bralatro.timesprimeandroid.data.model.ServerResponse
import com.bralatro.timesprimeandroid.data.model.SlotResponseData
import com.bralatro.timesprimeandroid.data.model.SubscriptionListResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementDetailsResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionManagementRequest
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlansResponse
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.data.model.TicketBookingDetailResponse
import com.bralatro.timesprimeandroid.data.model.TicketSlotFormDetailsResponse
import com.bralatro.timesprimeandroid.data.model.TicketingSlotResponse
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse
import com.bralatro.timesprimeandroid.data.model.UpdateSubscriptionRequestModel
import com.bralatro.timesprimeandroid.data.model.referralReward.GemsHistoryResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.RedeemedRewardsResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.RewardCatalogAPIResponse
import com.bralatro.timesprimeandroid.data.request.MarkUserReadStoryRequest
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.models.ActivationRequest
import com.bralatro.timesprimeandroid.models.ActivationResponse
import com.bralatro.timesprimeandroid.models.CouponStateUpdateRequest
import com.bralatro.timesprimeandroid.models.EventDumpRequest
import com.bralatro.timesprimeandroid.models.GeneratedCouponsRequest
import com.bralatro.timesprimeandroid.models.GeneratedCouponsResponse
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.LinkRefereeRequest
import com.bralatro.timesprimeandroid.models.LinkReferralResponse
import com.bralatro.timesprimeandroid.models.MembershipActivationRequest
import com.bralatro.timesprimeandroid.models.MembershipActivationResponse
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.OfferDetailsRequest
import com.bralatro.timesprimeandroid.models.PaymentOffer
import com.bralatro.timesprimeandroid.models.RedirectTransactionMetaRequest
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.UpdateUserResponse
import com.bralatro.timesprimeandroid.models.UserfeedHomeRequest
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationDisclaimerResponse
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationResponse
import com.bralatro.timesprimeandroid.models.bannerviewport.BannerViewPortResponse
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitRequest
import com.bralatro.timesprimeandroid.models.benefitnew.SearchBenefitResponse
import com.bralatro.timesprimeandroid.models.creditCard.ApplyCreditCardResponse
import com.bralatro.timesprimeandroid.models.creditCard.CreditUserProfile
import com.bralatro.timesprimeandroid.models.creditCard.FetchApplicationDetailsResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardsResponse
import com.bralatro.timesprimeandroid.models.creditCard.UpdateCreditUserResponse
import com.bralatro.timesprimeandroid.models.creditReport.CreditReportDetailsResponse
import com.bralatro.timesprimeandroid.models.melvoNia.MelvoNiaResponseModel
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2CtaDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse
import com.bralatro.timesprimeandroid.models.onboarding.AddressConfigModel
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.GetPreferencesDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.PinCodeResponse
import com.bralatro.timesprimeandroid.models.onboarding.UserPreferenceResponse
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response
import com.bralatro.timesprimeandroid.models.subs.PlanDetailsResponse
import com.bralatro.timesprimeandroid.models.subs.PreOrderDetailsRequestBody
import com.bralatro.timesprimeandroid.models.subs.SubsCreateOrderRequestBody
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedHomeResponse
import com.bralatro.timesprimeandroid.models.userfeed.home.UserFeedResponseNonLoggedIn
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse
import com.bralatro.timesprimeandroid.utils.StoryUtils
import java.util.ArrayList
import java.util.HashMap
import okhttp3.ResponseBody

// Repository methods that forward remote calls to the API data source
// and wrap their results in ApiResult. Each method passes its arguments unchanged to the data
// source inside safeApiCall from BaseRepository; nothing here caches, retries or reshapes the
// data, and the class holds no state beyond the data source. Where a return type is inferred
// from safeApiCall, changing that wrapper changes the override's signature.
class BralaTroRepositoryImpl(
    private val bralaTroRemoteDataSource: app.api.BralaTroRemoteDataSource
) : BaseRepository(), BralaTroApiService {

    /**
     * Takes two maps with different value types: options may hold any value, while params holds
     * only strings. Both reach the data source in the order received. The ApiResult is whatever
     * safeApiCall builds from the data source result, and no field of CreateOrderResponse is read
     * here.
     */
    override suspend fun createOrder(url: String, options: HashMap<String, Any>,params: HashMap<String, String>): ApiResult<CreateOrderResponse> { return safeApiCall { bralaTroRemoteDataSource.createOrder(url,options,params) } }

    /**
     * The claim model goes between url and options exactly as given. No field of it is checked
     * here, so any check on the claim has to happen before this call.
     */
    override suspend fun claimCashback(url : String,request: ClaimCashbackRequestModel, options: Map<String, String>): ApiResult<ClaimCashbackResponse> { return safeApiCall { bralaTroRemoteDataSource.claimCashback(url, request, options) } }

    /**
     * Same shape as claimCashback but with ClaimRequest in and ClaimOfferResponse out. It pairs
     * with getMysteryOffer, which takes no body and only reads the offer.
     */
    override suspend fun claimMysteryOffer(
        url: String,
        request: ClaimRequest,
        options: Map<String, String>
    ): ApiResult<ClaimOfferResponse> { return safeApiCall { bralaTroRemoteDataSource.claimMysteryOffer(url, request, options) }}

    /**
     * Has no request body parameter, so everything this override carries to the data source
     * travels in the url and the String params map.
     */
    override suspend fun applyForCreditCard(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<ApplyCreditCardResponse> { return safeApiCall { bralaTroRemoteDataSource.applyForCreditCard(url, params) }}

    /**
     * Returns SubscriptionResponse, the same type that deleteSubscription and
     * updateExternalSubscription return, so a change to that model touches all three calls.
     */
    override suspend fun createExternalSubscription(
        url: String,
        request: ExternalSubscriptionRequestModel,
        options: Map<String, String>
    ) : ApiResult<SubscriptionResponse> { return safeApiCall { bralaTroRemoteDataSource.createExternalSubscription(url,request,options) }}

    /**
     * No request body is sent. Which subscription the call targets depends only on the url and
     * options the caller built.
     */
    override suspend fun deleteSubscription(
        url: String,
        options: Map<String, String>
    ) : ApiResult<SubscriptionResponse> { return safeApiCall { bralaTroRemoteDataSource.deleteSubscription(url,options) }}

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model. Nothing in this class reads
     * or closes that body, so a caller that needs its content handles it.
     */
    override suspend fun doMarkUserReadStories(
        url: String, markUserReadStoryRequest: MarkUserReadStoryRequest, options: Map<String, String>
    ): ApiResult<ResponseBody> { return safeApiCall { bralaTroRemoteDataSource.doMarkUserReadStories(url,markUserReadStoryRequest,options) }}

    /**
     * The url is nullable and is passed on without a null check, so a null url reaches the data
     * source as is.
     */
    override suspend fun createOrderForSubs(
        url: String?,
        request: SubsCreateOrderRequestBody,
        options: HashMap<String, String>
    ): ApiResult<CreateOrderResponse> {
        return  safeApiCall { bralaTroRemoteDataSource.createOrderForSubs(url,request,options) }

    }

    /**
     * Nullable url, forwarded unchanged like the url of fetchAccountDeactivationDisclaimer. The
     * two calls take the same argument shapes but go to separate data source methods and return
     * different response types.
     */
    override suspend fun executeDeactivateAccount(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<AccountDeactivationResponse> {
        return safeApiCall { bralaTroRemoteDataSource.executeDeactivateAccount(url,params) }
    }

    /**
     * Only the nullable url and the params map are sent. The disclaimer model comes back inside
     * ApiResult exactly as safeApiCall produced it.
     */
    override suspend fun fetchAccountDeactivationDisclaimer(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<AccountDeactivationDisclaimerResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchAccountDeactivationDisclaimer(url,params) }
    }

    /**
     * One of several credit card calls that take only a url and a String map. The data source
     * method has the same name, so the arguments line up one to one.
     */
    override suspend fun fetchApplicationDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<FetchApplicationDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchApplicationDetails(url,params) }
    }

    /**
     * Result comes straight from the data source method of the same name. FetchCardDetailResponse
     * is not inspected here.
     */
    override suspend fun fetchCreditCardDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<FetchCardDetailResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchCreditCardDetails(url,params)}
    }

    /**
     * Takes a read-only Map, while fetchCreditCardDetails next to it takes a HashMap; each type
     * has to match its interface declaration.
     */
    override suspend fun fetchCreditCards(
        url: String,
        params: Map<String, String>
    ): ApiResult<FetchCardsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchCreditCards(url,params)  }
    }

    /**
     * The CreditScoreDetailRequest goes between url and params, unchanged. getOtpForCreditScore
     * and verifyOtpForCreditScore are separate calls and are not invoked from here.
     */
    override suspend fun fetchCreditScore(
        url: String,
        request: CreditScoreDetailRequest,
        params: Map<String, String>
    ): ApiResult<CreditReportDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchCreditScore(url,request,params)  }
    }

    /**
     * Sends a HomePageRequestModel and gets back HomePageAdditionalWidgets. The request model is
     * forwarded without any field being read or filled in.
     */
    override suspend fun fetchMissingOffers(
        url: String,
        request: HomePageRequestModel,
        options: Map<String, String>
    ): ApiResult<HomePageAdditionalWidgets> {
        return safeApiCall { bralaTroRemoteDataSource.fetchMissingOffers(url,request,options) }
    }

    /**
     * Along with restoreTransactionMeta, one of the two overrides that take no option map at all.
     * Only the url and the billing date request model reach the data source.
     */
    override suspend fun fetchNextBillingDateForPlan(
        url: String,
        requestBody: FetchBillingDateRequestModel
    ): ApiResult<FetchBillingDateResponseModel> {
        return safeApiCall { bralaTroRemoteDataSource.fetchNextBillingDateForPlan(url,requestBody)  }
    }

    /**
     * The argument order differs from most calls here: options come before the request body, and
     * the data source call keeps that order. The body type is nested in Odp2DetailsUseCase, so a
     * change there reaches this signature.
     */
    override suspend fun fetchODP2CtaDetails(
        url: String,
        options: HashMap<String, String>,
        requestBody: Odp2DetailsUseCase.ODP2CtaDetailsRequestBody
    ): ApiResult<Odp2CtaDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchODP2CtaDetails(url, options, requestBody) }
    }

    /**
     * Takes no request body, unlike fetchODP2CtaDetails, and returns Odp2OfferDetailsResponse
     * instead of the CTA model.
     */
    override suspend fun fetchODP2OfferDetails(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<Odp2OfferDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.fetchODP2OfferDetails(url, options) }
    }

    /**
     * The options map allows any value type, unlike the String-only maps of most calls, and it is
     * passed through untouched.
     */
    override suspend fun fetchStoryData(
        url: String,
        options: Map<String, Any>,
    ): ApiResult<AllStoryDataResponse> =
        safeApiCall {
            // Calls the data source under the name fetchAllStoryData, not fetchStoryData, so a
            // search by the interface name will not find this target.
            bralaTroRemoteDataSource.fetchAllStoryData(
                url, options
            )
        }

    /**
     * Maps onto the data source method fetchExternalSubscriptionDetails, whose name differs from
     * this override's.
     */
    override suspend fun fetchSubscriptionDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<ExternalSubscriptionDetailResponse> = safeApiCall {
            bralaTroRemoteDataSource.fetchExternalSubscriptionDetails(
                url, options
            )
        }

    /**
     * The list comes from the data source method of the same name and is returned inside ApiResult
     * without filtering or sorting.
     */
    override suspend fun fetchSubscriptionList(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionListResponse> = safeApiCall {
            bralaTroRemoteDataSource.fetchSubscriptionList(
                url, options
            )
        }

    /**
     * Plain forward of url and options. SubscriptionPlansResponse is not read here.
     */
    override suspend fun fetchSubscriptionPlans(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionPlansResponse> = safeApiCall {
            bralaTroRemoteDataSource.fetchSubscriptionPlans(
                url, options
            )
        }

    /**
     * The only override whose lambda does more than one call: it fetches the read-story data and,
     * on success, hands the body to StoryUtils before safeApiCall wraps the same response.
     */
    override suspend fun fetchUserReadStories(
        url: String,
        options: Map<String, Any>
    ): ApiResult<ReadStoriesResponse> {
        return safeApiCall {
            // The data source returns a response object that exposes isSuccessful and body(). The
            // lambda keeps hold of it so it can both inspect it and return it.
            val response = bralaTroRemoteDataSource.fetchUserReadStories(url, options)

            // isSuccessful is checked first, so error responses never reach StoryUtils. body() can
            // still be null on success, hence the safe call.
            if (response.isSuccessful) {
                // For example, a successful response with a body calls saveUnReadStoriesData once.
                // A failed response, or a successful one with a null body, skips it. This call
                // runs inside the same lambda as the network call, so whatever safeApiCall does
                // with exceptions applies to a throw here too.
                response.body()?.let { StoryUtils.saveUnReadStoriesData(it) }
            }

            // Returned whether or not the save step ran, so the caller gets the ApiResult that
            // safeApiCall builds from this same response object.
            response
        }
    }

    /**
     * Sends no request body and returns a raw ResponseBody, so the caller gets no parsed model
     * back from this call.
     */
    override suspend fun futureActivation(
        url: String,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        return safeApiCall { bralaTroRemoteDataSource.futureActivation(url, options) }
    }

    /**
     * Returns the address configuration model from the data source without reading or caching it.
     */
    override suspend fun getAddressConfig(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<AddressConfigModel> {
        return safeApiCall { bralaTroRemoteDataSource.getAddressConfig(url, options) }
    }

    /**
     * Parameter types must match BralaTroApiService exactly for these overrides; this method and
     * getCityData take a read-only Map while the rest take HashMap.
     */
    override suspend fun getBannerViewportResponse(
        url: String,
        options: Map<String, String>
    ): ApiResult<BannerViewPortResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getBannerViewportResponse(url, options) }
    }

    /**
     * The request is typed Any, so the compiler accepts any object here. The object is forwarded
     * as is, and how it is sent is up to the data source.
     */
    override suspend fun getBenefitsForUser(
        url: String,
        request: Any,
        options: HashMap<String, String>
    ): ApiResult<BenefitsListingResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.getBenefitsForUser(
                url,
                request,
                options
            )
        }
    }

    /**
     * Plain forward of url and options to the data source method of the same name.
     */
    override suspend fun getBenefitsResponseData(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<BenefitResponseData> {
        return safeApiCall { bralaTroRemoteDataSource.getBenefitsResponseData(url, options) }
    }

    /**
     * Returns GetCitiesResponse, a different type from the GetCityDataResponse returned by
     * getCityData and getUserCities.
     */
    override suspend fun getCitiesList(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<GetCitiesResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getCitiesList(url, options) }
    }

    /**
     * Takes a read-only Map, while getUserCities takes a HashMap, even though both return
     * GetCityDataResponse.
     */
    override suspend fun getCityData(
        url: String,
        options: Map<String, String>
    ): ApiResult<GetCityDataResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getCityData(url, options) }
    }

    /**
     * Result comes unchanged from the data source method of the same name.
     */
    override suspend fun getMelvoNiaResponse(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<MelvoNiaResponseModel> {
        return safeApiCall { bralaTroRemoteDataSource.getMelvoNiaResponse(url, options) }
    }

    /**
     * The request is a HashMap of String to Any rather than a model class, so its keys and values
     * are whatever the caller put in. The map is forwarded without any check.
     */
    override suspend fun getEventUrl(url: String, request: HashMap<String, Any>, options: HashMap<String, String>): ApiResult<SlikeEventResponse> {
        return safeApiCall{ bralaTroRemoteDataSource.getEventUrl(url,request,options)}
    }

    /**
     * Gems history is fetched with url and options only. No paging or filtering happens here.
     */
    override suspend fun getGemsHistory(url: String, options: HashMap<String, String>): ApiResult<GemsHistoryResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getGemsHistory(url,options) }
    }

    /**
     * Parameter types must match BralaTroApiService exactly. Some methods take HashMap and
     * others Map, and changing either kind here breaks the override.
     */
    override suspend fun getGeneratedCoupons(
        url: String, request: GeneratedCouponsRequest, options: HashMap<String, String>
    ): ApiResult<GeneratedCouponsResponse> =
        safeApiCall { bralaTroRemoteDataSource.getGeneratedCoupons(url, request, options) }

    /**
     * The read side of the mystery offer. It pairs with claimMysteryOffer, which posts a
     * ClaimRequest.
     */
    override suspend fun getMysteryOffer(
        url: String, options: Map<String, String>
    ): ApiResult<MysteryOfferResponse> =
        safeApiCall { bralaTroRemoteDataSource.getMysteryOffer(url, options) }

    /**
     * Sends no request body, unlike getUserFeedResponse, which posts a UserfeedHomeRequest and
     * returns a different model.
     */
    override suspend fun getNonLoggedInUserFeedResponse(
        url: String, options: Map<String, String>
    ): ApiResult<UserFeedResponseNonLoggedIn> =
        safeApiCall { bralaTroRemoteDataSource.getNonLoggedInUserFeedResponse(url, options) }

    /**
     * Returns Odp2CtaDetailsResponse, the same type as fetchODP2CtaDetails, but sends no request
     * body.
     */
    override suspend fun getODP2DynamicData(
        url: String, options: HashMap<String, String>
    ): ApiResult<Odp2CtaDetailsResponse> =
        safeApiCall { bralaTroRemoteDataSource.getODP2DynamicData(url, options) }

    /**
     * The OfferDetailsRequest goes between url and options, unchanged.
     */
    override suspend fun getOfferDetail(
        url: String, request: OfferDetailsRequest, options: HashMap<String, String>
    ): ApiResult<OfferDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOfferDetail(url, request, options) }

    /**
     * Plain forward. OfferLiteResponse is returned without being read.
     */
    override suspend fun getOfferLite(
        url: String, options: Map<String, String>
    ): ApiResult<OfferLiteResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOfferLite(url, options) }

    /**
     * Plain forward to the data source method of the same name.
     */
    override suspend fun getOlpBundleDetail(
        url: String, options: Map<String, String>
    ): ApiResult<OlpBundleResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOlpBundleDetail(url, options) }

    /**
     * Returns TransactionOrderDetailResponse, while getOrderDetailJuspay below returns
     * PaymentOrderDetailResponse. The two are separate calls with separate models.
     */
    override suspend fun getOrderDetail(
        url: String, options: Map<String, String>
    ): ApiResult<TransactionOrderDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOrderDetail(url, options) }

    /**
     * Takes a HashMap named params rather than a Map named options, passed through unchanged.
     */
    override suspend fun getOrderDetailJuspay(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<PaymentOrderDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getOrderDetailJuspay(url, params) }

    /**
     * Pairs with verifyOtpForCreditScore. Both send an OtpRequestModel and get a raw ResponseBody
     * back, so neither gives the caller a parsed result.
     */
    override suspend fun getOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): ApiResult<ResponseBody> = safeApiCall {
        bralaTroRemoteDataSource.getOtpForCreditScore(
            url,
            request,
            options
        )
    }

    /**
     * Plain forward returning the payment offer CTA model.
     */
    override suspend fun getPaymentOfferCta(
        url: String,
        options: Map<String, String>
    ): ApiResult<PaymentOfferCtaForUserResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPaymentOfferCta(url, options) }

    /**
     * Returns a single PaymentOfferResponse, unlike getPaymentOffers, which returns a list.
     */
    override suspend fun getPaymentOfferDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<PaymentOfferResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPaymentOfferDetail(url, options) }

    /**
     * The result is a bare ArrayList of PaymentOffer with no wrapper model, and an empty list is
     * not treated in any special way here.
     */
    override suspend fun getPaymentOffers(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ArrayList<PaymentOffer>> =
        safeApiCall { bralaTroRemoteDataSource.getPaymentOffers(url, options) }

    /**
     * Pin code lookup sent with url and options only.
     */
    override suspend fun getPinCodeDetail(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PinCodeResponse> = safeApiCall {
        bralaTroRemoteDataSource.getPinCodeDetail(
            url,
            options
        )
    }

    /**
     * The url is nullable and forwarded without a check, as in createOrderForSubs and
     * getPreOrderDetailsV2.
     */
    override suspend fun getPlanDetails(url: String?, params: HashMap<String, String>): ApiResult<PlanDetailsResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPlanDetails(url, params) }

    /**
     * Calls the data source method getPreOrderDetails, whose name is plural, unlike this
     * override's. The options map allows Any values, while params is String-only.
     */
    override suspend fun getPreOrderDetail(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): ApiResult<PreOrderDetailResponse> =
        safeApiCall { bralaTroRemoteDataSource.getPreOrderDetails(url, options, params) }

    /**
     * The return type is inferred from the data source call. The url is nullable, the params map
     * allows Any values, and the request body comes last.
     */
    override suspend fun getPreOrderDetailsV2(
        url: String?,
        params: HashMap<String, Any>,
        request: PreOrderDetailsRequestBody
    ) = safeApiCall { bralaTroRemoteDataSource.getPreOrderDetailsV2(url, params, request) }

    /**
     * The return type is inferred from the data source call rather than written out, so it follows
     * any change to that method's return type.
     */
    override suspend fun getPreferencesData(
        url: String, options: Map<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getPreferencesData(url, options) }

    /**
     * The return type is inferred, as in getPreferencesData above. url and options are forwarded
     * unchanged.
     */
    override suspend fun getProductOrderDetails(
        url: String,
        options: Map<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getProductOrderDetails(url, options) }

    /**
     * The return type is inferred from the data source call, and this is the same argument shape
     * as getQuestionnaireById.
     */
    override suspend fun getQuestionnaire(
        url: String,
        options: Map<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getQuestionnaire(url, options) }

    /**
     * Identical in shape to getQuestionnaire. Which questionnaire is returned depends only on the
     * url and options passed in.
     */
    override suspend fun getQuestionnaireById(
        url: String,
        options: Map<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getQuestionnaireById(url, options) }

    /**
     * Calls the data source method getRedeemedRewards, without the Response suffix, and the return
     * type is inferred from it.
     */
    override suspend fun getRedeemedRewardsResponse(
        url: String,
        options: HashMap<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getRedeemedRewards(url, options) }

    /**
     * The return type is inferred from the data source getReferralCampaign.
     */
    override suspend fun getReferralCampaign(
        url: String,
        options: HashMap<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getReferralCampaign(url, options) }

    /**
     * The return type is inferred from the data source method of the same name.
     */
    override suspend fun getReferralProfileResponse(
        url: String, options: HashMap<String, String>
    ) = safeApiCall { bralaTroRemoteDataSource.getReferralProfileResponse(url, options) }

    /**
     * The options type is HashMap here but Map elsewhere because each signature must match the
     * BralaTroApiService method it overrides; widening it alone breaks the override.
     */
    override suspend fun getRewardCatalogResponse(
         url: String,
         options: HashMap<String, String>


    ): ApiResult<RewardCatalogAPIResponse> {
        // Result comes unchanged from the data source method of the same name.
        return safeApiCall { bralaTroRemoteDataSource.getRewardCatalogResponse(url, options) }

    }

    /**
     * One of three calls prefixed SM here, along with getSMDetails and getSMTopUp. This one sends
     * no request body.
     */
    override suspend fun getSMBundlePack(
         url: String,
         options: Map<String, String>


    ): ApiResult<SMBundlePackResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getSMBundlePack(url, options) }
    }

    /**
     * The only one of the three SM calls that posts a body, a SubscriptionManagementRequest,
     * between url and options.
     */
    override suspend fun getSMDetails(
         url: String,
         request: SubscriptionManagementRequest,
         options: Map<String, String>


    ): ApiResult<SubscriptionManagementDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getSMDetails(url, request, options) }
    }

    /**
     * Plain forward of url and options for the top-up data.
     */
    override suspend fun getSMTopUp(


        url: String, options: Map<String, String>


    ): ApiResult<SMTopUpResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getSMTopUp(url, options) }
    }

    /**
     * The SavingDetailRequestV2 is forwarded between url and options, and the V2 response is
     * returned without changes.
     */
    override suspend fun getSavingLedgerUsage(


        url: String, request: SavingDetailRequestV2, options: Map<String, String>


    ): ApiResult<SavingsDetailResponseV2> {
        return safeApiCall {
            bralaTroRemoteDataSource.getSavingLedgerUsage(
                url, request, options
            )
        }
    }

    /**
     * Returns SlotResponseData, a different model from the TicketingSlotResponse of
     * getTicketingSlotInfo.
     */
    override suspend fun getSlotResult(


        url: String, options: Map<String, String>
    ): ApiResult<SlotResponseData> {
        return safeApiCall { bralaTroRemoteDataSource.getSlotResult(url, options) }
    }

    /**
     * GetAllPlansRequest is also the request type of getUserDetails, turnOffAutoDebit and
     * updateUserDetail, so a change to that model affects all four calls.
     */
    override suspend fun getSubscriptionDetails(


        url: String, request: GetAllPlansRequest, options: HashMap<String, String>
    ): ApiResult<GetSubscriptionDetailsResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.getSubscriptionDetails(
                url, request, options
            )
        }
    }

    /**
     * Returns a bare ArrayList of TPXArchive, like getPaymentOffers, with no wrapper model around
     * the list.
     */
    override suspend fun getTPXArchives(


        url: String, options: HashMap<String, String>


    ): ApiResult<ArrayList<TPXArchive>> {
        return safeApiCall { bralaTroRemoteDataSource.getTPXArchives(url, options) }
    }

    /**
     * Plain forward. The ticket booking detail model is not read here.
     */
    override suspend fun getTicketBookingDetail(
        url: String,
        options: Map<String, String>,
    ): ApiResult<TicketBookingDetailResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTicketBookingDetail(url, options) }
    }

    /**
     * Plain forward to the data source method of the same name.
     */
    override suspend fun getTicketSlotFormDetails(
        url: String,
        options: Map<String, String>,
    ): ApiResult<TicketSlotFormDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTicketSlotFormDetails(url, options) }
    }

    /**
     * Returns the ticketing slot model exactly as the data source call produced it.
     */
    override suspend fun getTicketingSlotInfo(
        url: String,
        options: Map<String, String>,
    ): ApiResult<TicketingSlotResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTicketingSlotInfo(url, options) }
    }

    /**
     * Returns GetSubscriptionDetailsResponse, the same type as getSubscriptionDetails, but sends
     * no request body.
     */
    override suspend fun getTransactionList(
        url: String,
        options: Map<String, String>,
    ): ApiResult<GetSubscriptionDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getTransactionList(url, options) }
    }

    /**
     * Takes a HashMap, while getCityData takes a Map, and both return GetCityDataResponse.
     */
    override suspend fun getUserCities(
        url: String,
        options: HashMap<String, String>,
    ): ApiResult<GetCityDataResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserCities(url, options) }
    }

    /**
     * Posts a GetAllPlansRequest and returns the user details model.
     */
    override suspend fun getUserDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>,
    ): ApiResult<GetUserDetailsResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserDetails(url, request, options) }
    }

    /**
     * Posts a UserfeedHomeRequest, unlike the no-body getNonLoggedInUserFeedResponse.
     */
    override suspend fun getUserFeedResponse(
        url: String,
        request: UserfeedHomeRequest,
        options: Map<String, String>,
    ): ApiResult<UserFeedHomeResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserFeedResponse(url, request, options) }
    }

    /**
     * Plain forward. The user preference model is returned as received.
     */
    override suspend fun getUserPreferences(
        url: String,
        options: Map<String, String>,
    ): ApiResult<UserPreferenceResponse> {
        return safeApiCall { bralaTroRemoteDataSource.getUserPreferences(url, options) }
    }

    /**
     * Passes the lambda through the named argument apiCall, so renaming that parameter in
     * BaseRepository would break this call site and the others written the same way.
     */
    override suspend fun getValidGCs(
        url: String,
        request: GetValidGCsRequest,
        options: HashMap<String, String>
    ): ApiResult<GetValidGCsResponse> {
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.getValidGCs(
                    url, request, options
                )
            }
        )
    }

    override suspend fun initJuspay(
        url: String,
        options: HashMap<String, String>,
    ): ApiResult<InitJuspayResponse> {
        // The data source method is spelled initJustPay; this override keeps the
        // BralaTroApiService name initJuspay and maps onto it. No request body is sent, only url
        // and options.
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.initJustPay(url, options)
            }
        )
    }

    /**
     * The InitSubscriptionRequest is forwarded between url and options, wrapped with the named
     * apiCall argument.
     */
    override suspend fun initSubscription(
        url: String, request: InitSubscriptionRequest, options: HashMap<String, String>
    ): ApiResult<InitSubscriptionResponse> {
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.initSubscription(url, request, options)
            }
        )
    }

    /**
     * Uses safeApiCallWithErrorString instead of safeApiCall, so errors from this call come back
     * in whatever form that wrapper produces. No other override here uses it.
     */
    override suspend fun linkReferee(
        url: String,
        request: LinkRefereeRequest,
        options: HashMap<String, String>
    ): ApiResult<LinkReferralResponse> {
        return safeApiCallWithErrorString(
            apiCall = {
                bralaTroRemoteDataSource.linkReferee(url, request, options)
            }
        )
    }

    /**
     * options is a read-only Map here and in the two create-order calls, while the other methods
     * require a HashMap, as their BralaTroApiService signatures declare.
     */
    override suspend fun loginRequest(
        url: String, request: LoginRequest, options: Map<String, String>
    ): ApiResult<LoginResponse> {
        // LoginRequest goes between url and options without any field being read or added here.
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.loginRequest(url, request, options)
            }
        )
    }

    /**
     * One of several calls returning CreateOrderResponse, along with createOrder,
     * createOrderForSubs and paymentOfferCreateOrder, each with its own request type.
     */
    override suspend fun microCreateOrder(
        url: String,
        request: MicroCreateOrderRequest,
        options: Map<String, String>
    ): ApiResult<CreateOrderResponse> {
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.microCreateOrder(url, request, options)
            }
        )
    }

    /**
     * Sends a PaymentOfferCreateOrderRequest and returns the shared CreateOrderResponse model.
     */
    override suspend fun paymentOfferCreateOrder(
        url: String,
        request: PaymentOfferCreateOrderRequest,
        options: Map<String, String>
    ): ApiResult<CreateOrderResponse> {
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.paymentOfferCreateOrder(url, request, options)
            }
        )
    }

    /**
     * Makes a single request per call. Any repeated polling or timing is left to the caller, since
     * nothing here loops or waits.
     */
    override suspend fun polling(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PollingResponse> {
        return safeApiCall(
            apiCall = {
                bralaTroRemoteDataSource.polling(url, options)
            }
        )
    }

    /**
     * Parameter types come from BralaTroApiService, since an override must match them exactly.
     * Some methods take HashMap and others Map, so changing either means changing the interface.
     */
    override suspend fun pollingConfig(url: String, options: HashMap<String, String>): ApiResult<PollingConfigResponse> =
        safeApiCall { bralaTroRemoteDataSource.pollingConfig(url,options) }

    /**
     * Posts the questionnaire answers and returns AnswerResponse, passing the request through
     * unchanged.
     */
    override suspend fun postQuestionnaire(url: String, request: QuestionnaireRequestModel,options: Map<String, String>): ApiResult<AnswerResponse> =
        safeApiCall { bralaTroRemoteDataSource.postQuestionnaire(url,request,options) }

    /**
     * Plain forward returning the saved payments model.
     */
    override suspend fun processSavedPayments(url: String, options: HashMap<String, String>): ApiResult<ProcessSavedPaymentsResponse> =
        safeApiCall { bralaTroRemoteDataSource.processSavedPayments(url,options) }

    /**
     * The request comes before the url here, unlike most calls, and the data source call keeps
     * that order.
     */
    override suspend fun redirectTransactionMeta(redirectTransactionMetaRequest: RedirectTransactionMetaRequest, url: String, options: HashMap<String, String>): ApiResult<RedirectTransactionMetaResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.redirectTransactionMeta(redirectTransactionMetaRequest,url,options)
        }

    /**
     * Posts an ActivationRequest. The membership variant below uses a different request and
     * response type.
     */
    override suspend fun requestActivation(url: String, request: ActivationRequest, options: Map<String, String>): ApiResult<ActivationResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.requestActivation(url,request,options)
        }

    /**
     * Plain forward of the membership activation request.
     */
    override suspend fun requestMembershipActivation(url: String, request: MembershipActivationRequest, options: Map<String, String>): ApiResult<MembershipActivationResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.requestMembershipActivation(url,request,options)
        }

    /**
     * Like redirectTransactionMeta but with no options map; only the request and the url are sent.
     */
    override suspend fun restoreTransactionMeta(redirectTransactionMetaRequest: RedirectTransactionMetaRequest, url: String): ApiResult<RedirectTransactionMetaResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.restoreTransactionMeta(redirectTransactionMetaRequest,url)
        }

    /**
     * The SearchBenefitRequest is forwarded unchanged, and the search response comes back inside
     * ApiResult.
     */
    override suspend fun searchBenefits(url: String, request: SearchBenefitRequest, options: HashMap<String, String>): ApiResult<SearchBenefitResponse> =
        safeApiCall {
            bralaTroRemoteDataSource.searchBenefits(url,request,options)
        }

    /**
     * This function sends an event dump request to the BralaTro API.
     * It returns an `ApiResult` indicating the success or failure of the operation.
     *
     * @param request The event dump request to be sent to the API.
     * @return An `ApiResult<ResponseBody>` containing the response body if the operation is successful, or an error if it fails.
     */
    override suspend fun sendEventDump(
        url: String,
        request: EventDumpRequest,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        // Named arguments bind by name, so reordering the data source parameters would not change
        // which value goes where, but renaming them would stop this from compiling.
        return safeApiCall {
            bralaTroRemoteDataSource.sendEventDump(
                url = url,
                request = request,
                options = options
            )
        }
    }

    /**
     * This function sends a request to turn off auto-debit to the BralaTro API. It returns an `ApiResult` indicating
     * the success or failure of the operation.
     *
     * @param request The `GetAllPlansRequest` object containing the necessary parameters for the request.
     * @return An `ApiResult<ServerResponse>` containing the server response if the operation is successful, or an error if it fails.
     */
    override suspend fun turnOffAutoDebit(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<ServerResponse> {
        // Named arguments, as in sendEventDump, keep each value tied to its parameter name on the
        // data source side.
        return safeApiCall {
            bralaTroRemoteDataSource.turnOffAutoDebit(
                url = url,
                request = request,
                options = options
            )
        }
    }

    /**
     * Posts a CouponStateUpdateRequest and returns the generic middleware response model.
     */
    override suspend fun updateCouponState(
        url: String,
        request: CouponStateUpdateRequest,
        options: Map<String, String>
    ): ApiResult<MiddleWareGenericResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateCouponState(
                url, request, options
            )
        }
    }

    /**
     * The map is named params here but fills the same slot as options elsewhere, and it is passed
     * through unchanged.
     */
    override suspend fun updateCreditUser(
        url: String,
        request: CreditUserProfile,
        params: Map<String, String>
    ): ApiResult<UpdateCreditUserResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateCreditUser(
                url, request, params
            )
        }
    }

    /**
     * Sends an UpdateSubscriptionRequestModel and returns SubscriptionResponse, as
     * createExternalSubscription does.
     */
    override suspend fun updateExternalSubscription(
        url: String,
        request: UpdateSubscriptionRequestModel,
        options: Map<String, String>
    ): ApiResult<SubscriptionResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateExternalSubscription(
                url,
                request,
                options
            )
        }
    }

    /**
     * Reuses GetAllPlansRequest as its body, and it returns UpdateUserResponse.
     */
    override suspend fun updateUserDetail(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<UpdateUserResponse> {
        return safeApiCall {
            bralaTroRemoteDataSource.updateUserDetail(
                url, request, options
            )
        }
    }

    /**
     * Sends url and options only, by name, and returns a raw ResponseBody that nothing here
     * parses.
     */
    override suspend fun validateCode(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ResponseBody> {
        return safeApiCall {
            bralaTroRemoteDataSource.validateCode(
                url = url,
                options = options
            )
        }
    }

    /**
     * Second step after getOtpForCreditScore. It posts the same OtpRequestModel type and returns a
     * raw ResponseBody.
     */
    override suspend fun verifyOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): ApiResult<ResponseBody> {
        return safeApiCall {
            bralaTroRemoteDataSource.verifyOtpForCreditScore(
                url,
                request,
                options
            )
        }
    }
}
