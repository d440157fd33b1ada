/*
 * Backs the app's BralaTroRemoteDataSource with two Retrofit service interfaces passed in through
 * the constructor. Each method takes a url the caller has already built, plus whatever request
 * object and maps that call has, and hands them on in one service call. The class holds only its
 * two constructor references and no other state, so calls can run in any order or at the same
 * time, within whatever limits the injected services have. Checking isSuccessful, reading body()
 * or errorBody(), and closing raw bodies are left to the callers. The methods don't depend on each
 * other, and none calls another.
 */
package apiclient

import app.api.BralaTroRemoteDataSource
import app.usecase.Odp2DetailsUseCase.ODP2CtaDetailsRequestBody
import com.bralatro.timesprimeandroid.data.api.BralaTroAPIService
import com.bralatro.timesprimeandroid.data.api.TpxArchiveApi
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
import retrofit2.Response
import okhttp3.ResponseBody

/**
 * Implements BralaTroRemoteDataSource by forwarding each call, with its arguments unchanged, to one of
 * the two injected services. Nothing here retries, caches, switches threads or maps errors; each
 * method returns the service's Retrofit Response as it comes. With Retrofit's suspend support, a
 * non-2xx status still returns normally, with isSuccessful false and the error in errorBody(). A
 * network failure is thrown to the caller instead. Several methods forward to a service method
 * with a different name or a different argument order; those places are noted below.
 */
class BralaTroApiClient(
    private val bralaTroAPIService: BralaTroAPIService,
    private val thirdPartyAPIService: TpxArchiveApi
) : BralaTroRemoteDataSource {
    /**
     * options is Map<String, Any>, so values may be non-String. Most other calls here
     * take String values only.
     */
    override suspend fun fetchUserReadStories(
        url: String,
        options: Map<String, Any>
    ): Response<ReadStoriesResponse> =
        bralaTroAPIService.fetchUserReadStories(url, options)

    /**
     * Same Map<String, Any> options as fetchUserReadStories, forwarded unchanged.
     */
    override suspend fun fetchAllStoryData(
        url: String,
        options: Map<String, Any>
    ): Response<AllStoryDataResponse> = bralaTroAPIService.fetchAllStoryData(url, options)

    /**
     * Returns Response<ResponseBody> rather than a model, so nothing is parsed into a type here. A
     * caller that reads body() must close that ResponseBody, because OkHttp keeps the connection
     * until it is closed. Unlike the two story fetches above, this call accepts only String option
     * values.
     */
    override suspend fun doMarkUserReadStories(
        url: String,
        markUserReadStoryRequest: MarkUserReadStoryRequest,
        options: Map<String, String>
    ): Response<ResponseBody> = bralaTroAPIService.doMarkUserReadStories(url, markUserReadStoryRequest, options)

    /**
     * Read-only fetch with no request object. The url and the string map are all this layer passes
     * on, so any filter the caller wants has to be in one of them already.
     */
    override suspend fun getGemsHistory(
        url: String,
        options: Map<String, String>
    ): Response<GemsHistoryResponse> =
        bralaTroAPIService.getGemsHistory(url, options)

    /**
     * Same url-plus-map shape as getGemsHistory. Only the declared response type differs, so a
     * mismatch between the endpoint and BannerViewPortResponse shows up when the converter parses
     * the body, not at compile time.
     */
    override suspend fun getBannerViewportResponse(
        url: String,
        options: Map<String, String>
    ): Response<BannerViewPortResponse> =
        bralaTroAPIService.getBannerViewportResponse(url, options)

    /**
     * Declared with HashMap rather than Map. A read-only map built with mapOf will not compile
     * here, so callers must build a HashMap (for example with hashMapOf) for the options.
     */
    override suspend fun getReferralProfileResponse(
        url: String,
        options: HashMap<String, String>
    ): Response<ReferralWidgetResponse> =
        bralaTroAPIService.getReferralProfileResponse(url, options)

    /**
     * Same HashMap requirement as getReferralProfileResponse. The result is typed as
     * ReferralCampaignResponse.
     */
    override suspend fun getReferralCampaign(
        url: String,
        options: HashMap<String, String>
    ): Response<ReferralCampaignResponse> =
        bralaTroAPIService.getReferralCampaign(url, options)

    /**
     * Plain pass-through of url and options to the service method of the same name. The result
     * type is fixed by the service declaration.
     */
    override suspend fun getMelvoNiaResponse(
        url: String,
        options: Map<String, String>
    ): Response<MelvoNiaResponseModel> =
        bralaTroAPIService.getMelvoNiaResponse(url, options)

    /**
     * Read-only fetch shaped like getGemsHistory. The only difference is the
     * RedeemedRewardsResponse result type.
     */
    override suspend fun getRedeemedRewards(
        url: String,
        options: Map<String, String>
    ): Response<RedeemedRewardsResponse> =
        bralaTroAPIService.getRedeemedRewards(url, options)

    /**
     * Takes a UserfeedHomeRequest as well as the options and passes all three on in the same
     * order. The logged-out counterpart below takes no request object and yields a different type,
     * so their results cannot share a parser.
     */
    override suspend fun getUserFeedResponse(
        url: String,
        request: UserfeedHomeRequest,
        options: Map<String, String>
    ): Response<UserFeedHomeResponse> =
        bralaTroAPIService.getUserFeedResponse(url, request, options)

    /**
     * Takes HashMap options like the referral calls above, so a read-only Map is rejected at
     * compile time.
     */
    override suspend fun getRewardCatalogResponse(
        url: String,
        options: HashMap<String, String>
    ): Response<RewardCatalogAPIResponse> =
        bralaTroAPIService.getRewardCatalogResponse(url, options)

    /**
     * Counterpart to getUserFeedResponse for a user who is not logged in. It has no request
     * object, only url and options, and the result is UserFeedResponseNonLoggedIn rather than
     * UserFeedHomeResponse.
     */
    override suspend fun getNonLoggedInUserFeedResponse(
        url: String,
        options: Map<String, String>
    ): Response<UserFeedResponseNonLoggedIn> =
        bralaTroAPIService.getNonLoggedInUserFeedResponse(url, options)

    /**
     * From here down the methods use block bodies with an explicit return. This behaves exactly
     * like the expression bodies above, so the change of style does not change what is returned.
     */
    override suspend fun fetchExternalSubscriptionDetails(
        url: String,
        options: Map<String, String>
    ): Response<ExternalSubscriptionDetailResponse> {
        return bralaTroAPIService.fetchExternalSubscriptionDetails(url,options)
    }

    /**
     * Passes a SubscriptionManagementRequest with the options, in the same order the service
     * method takes them.
     */
    override suspend fun getSMDetails(
        url: String,
        request: SubscriptionManagementRequest,
        options: Map<String, String>
    ): Response<SubscriptionManagementDetailsResponse> {
        return bralaTroAPIService.getSMDetails(url, request, options)
    }

    /**
     * Fetch with no request object. Any selection of what to load has to be carried in url or
     * options.
     */
    override suspend fun getSMBundlePack(
        url: String,
        options: Map<String, String>
    ): Response<SMBundlePackResponse> {
        return bralaTroAPIService.getSMBundlePack(url, options)
    }

    /**
     * Same shape as getSMBundlePack, typed as SMTopUpResponse.
     */
    override suspend fun getSMTopUp(
        url: String,
        options: Map<String, String>
    ): Response<SMTopUpResponse> {
        return bralaTroAPIService.getSMTopUp(url, options)
    }

    /**
     * Read-only url-plus-map fetch typed as TicketingSlotResponse.
     */
    override suspend fun getTicketingSlotInfo(
        url: String,
        options: Map<String, String>
    ): Response<TicketingSlotResponse> {
        return bralaTroAPIService.getTicketingSlotInfo(url, options)
    }

    /**
     * Same shape as getTicketingSlotInfo, typed as TicketBookingDetailResponse.
     */
    override suspend fun getTicketBookingDetail(
        url: String,
        options: Map<String, String>
    ): Response<TicketBookingDetailResponse> {
        return bralaTroAPIService.getTicketBookingDetail(url, options)
    }

    /**
     * Fetch with no request object, typed as QuestionnaireModel.
     */
    override suspend fun getQuestionnaire(
        url: String,
        options: Map<String, String>
    ): Response<QuestionnaireModel> {
        return bralaTroAPIService.getQuestionnaire(url, options)
    }

    /**
     * Despite the name, this takes no id parameter, so the id has to be carried in url or options.
     * Otherwise it has the same shape and the same QuestionnaireModel result as getQuestionnaire.
     */
    override suspend fun getQuestionnaireById(
        url: String,
        options: Map<String, String>
    ): Response<QuestionnaireModel> {
        return bralaTroAPIService.getQuestionnaireById(url, options)

    }

    /**
     * Passes a QuestionnaireRequestModel. The result is AnswerResponse, not the QuestionnaireModel
     * the two fetches above return.
     */
    override suspend fun postQuestionnaire(
        url: String,
        request: QuestionnaireRequestModel,
        options: Map<String, String>
    ): Response<AnswerResponse> {
        return bralaTroAPIService.postQuestionnaire(url, request, options)
    }

    /**
     * Passes a ClaimCashbackRequestModel with the options and returns ClaimCashbackResponse as
     * received.
     */
    override suspend fun claimCashback(
        url: String,
        request: ClaimCashbackRequestModel,
        options: Map<String, String>
    ): Response<ClaimCashbackResponse> {
        return bralaTroAPIService.claimCashback(url, request, options)
    }

    /**
     * The request parameter is nullable and is passed on even when null. This layer adds no check,
     * so whether a null request is accepted depends entirely on the service method.
     */
    override suspend fun fetchCreditScore(
        url: String,
        request: CreditScoreDetailRequest?,
        options: Map<String, String>
    ): Response<CreditReportDetailsResponse> {
        return bralaTroAPIService.fetchCreditScore(url, request, options)
    }

    /**
     * Takes HashMap options, so read-only maps won't compile. The request and options keep their
     * order on the way through.
     */
    override suspend fun getOfferDetail(
        url: String,
        request: OfferDetailsRequest,
        options: HashMap<String, String>
    ): Response<OfferDetailResponse> {
        return bralaTroAPIService.getOfferDetail(
            url,
            request,
            options
        )
    }

    /**
     * Lighter counterpart to getOfferDetail: no request object and Map rather than HashMap
     * options, typed as OfferLiteResponse.
     */
    override suspend fun getOfferLite(
        url: String,
        options: Map<String, String>
    ): Response<OfferLiteResponse> {
        return bralaTroAPIService.getOfferLite(url, options)
    }

    /**
     * Returns an untyped ResponseBody, which the caller must parse and close itself. It uses the
     * same OtpRequestModel type as verifyOtpForCreditScore.
     */
    override suspend fun getOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): Response<ResponseBody> {
        return bralaTroAPIService.getOtpForCreditScore(url, request, options)
    }

    /**
     * Shaped like getOtpForCreditScore. Nothing here links the two calls, so any order between
     * requesting and verifying is up to the caller.
     */
    override suspend fun verifyOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): Response<ResponseBody> {
        return bralaTroAPIService.verifyOtpForCreditScore(url, request, options)
    }

    /**
     * Read-only fetch typed as PaymentOfferResponse.
     */
    override suspend fun getPaymentOfferDetail(
        url: String,
        options: Map<String, String>
    ): Response<PaymentOfferResponse> {
        return bralaTroAPIService.getPaymentOfferDetail(url, options)
    }

    /**
     * Same shape as getPaymentOfferDetail, typed as PaymentOfferCtaForUserResponse.
     */
    override suspend fun getPaymentOfferCta(
        url: String,
        options: Map<String, String>
    ): Response<PaymentOfferCtaForUserResponse> {
        return bralaTroAPIService.getPaymentOfferCta(url, options)
    }

    /**
     * Four methods in this class take a GetAllPlansRequest: this one, updateUserDetail,
     * getUserDetails and turnOffAutoDebit. Each still forwards to its own service method.
     */
    override suspend fun getSubscriptionDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<GetSubscriptionDetailsResponse> {
        return bralaTroAPIService.getSubscriptionDetails(
            url,
            request,
            options
        )
    }

    /**
     * Takes two maps, options of HashMap<String, Any> and params of HashMap<String, String>, and
     * keeps them in that order. HashMap is invariant in its value type, so a HashMap<String,
     * String> cannot be passed as options; the caller must declare the Any map explicitly.
     */
    override suspend fun createOrder(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): Response<CreateOrderResponse> {
        return bralaTroAPIService.createOrder(url, options, params)
    }

    /**
     * The url is nullable and is passed on unchanged, even when null. The service method has a
     * different name, executeCreateOrderForSubs, but the argument order is the same.
     */
    override suspend fun createOrderForSubs(
        url: String?,
        request: SubsCreateOrderRequestBody,
        options: HashMap<String, String>
    ): Response<CreateOrderResponse> {
        return bralaTroAPIService.executeCreateOrderForSubs(url, request,options)
    }

    /**
     * Plain read-only fetch typed as FetchCardsResponse.
     */
    override suspend fun fetchCreditCards(
        url: String,
        options: Map<String, String>
    ): Response<FetchCardsResponse> {
        return bralaTroAPIService.fetchCreditCards(url, options)
    }

    /**
     * The credit card detail, apply and application calls take only a HashMap named params, with
     * no request object. All inputs travel in url and that map.
     */
    override suspend fun fetchCreditCardDetails(
        url: String,
        params: HashMap<String, String>
    ): Response<FetchCardDetailResponse> {
        return bralaTroAPIService.fetchCreditCardDetails(url, params)
    }

    /**
     * Read-only fetch typed as MysteryOfferResponse. The claim call below is separate, and nothing
     * here orders the two.
     */
    override suspend fun getMysteryOffer(
        url: String,
        options: Map<String, String>
    ): Response<MysteryOfferResponse> {
        return bralaTroAPIService.getMysteryOffer(url, options)
    }

    /**
     * Passes a ClaimRequest and returns ClaimOfferResponse, which is a different type from the one
     * getMysteryOffer returns.
     */
    override suspend fun claimMysteryOffer(
        url: String,
        request: ClaimRequest,
        options: Map<String, String>
    ): Response<ClaimOfferResponse> {
        return bralaTroAPIService.claimMysteryOffer(url, request, options)
    }

    /**
     * Shaped like fetchCreditCardDetails: url and a params HashMap only.
     */
    override suspend fun applyForCreditCard(
        url: String,
        params: HashMap<String, String>
    ): Response<ApplyCreditCardResponse> {
        return bralaTroAPIService.applyForCreditCard(url, params)
    }

    /**
     * Same url-plus-params shape as applyForCreditCard, typed as FetchApplicationDetailsResponse.
     */
    override suspend fun fetchApplicationDetails(
        url: String,
        params: HashMap<String, String>
    ): Response<FetchApplicationDetailsResponse> {
        return bralaTroAPIService.fetchApplicationDetails(url, params)
    }

    /**
     * Forwards to getSlotsResult, with a plural name unlike this method's.
     */
    override suspend fun getSlotResult(
        url: String,
        options: Map<String, String>
    ): Response<SlotResponseData> {
        return bralaTroAPIService.getSlotsResult(url, options)
    }
    /**
     * Read-only fetch typed as UserPreferenceResponse.
     */
    override suspend fun getUserPreferences(
        url: String,
        options: Map<String, String>
    ): Response<UserPreferenceResponse> {
        return bralaTroAPIService.getUserPreferences(url, options)
    }

    /**
     * Same shape as getUserPreferences but typed as GetPreferencesDataResponse.
     */
    override suspend fun getPreferencesData(
        url: String,
        options: Map<String, String>
    ): Response<GetPreferencesDataResponse> {
        return bralaTroAPIService.getPreferencesData(url, options)
    }

    /**
     * Returns GetCityDataResponse, the same type as getCityData. The two differ only in the
     * service method they reach.
     */
    override suspend fun getUserCities(
        url: String,
        options: Map<String, String>
    ): Response<GetCityDataResponse> {
        return bralaTroAPIService.getUserCities(url, options)
    }

    /**
     * Same result type as getUserCities. Which data comes back depends on the url and options, not
     * on this method.
     */
    override suspend fun getCityData(
        url: String,
        options: Map<String, String>
    ): Response<GetCityDataResponse> {
        return bralaTroAPIService.getCityData(url, options)
    }

    /**
     * Passes a SavingDetailRequestV2 and returns SavingsDetailResponseV2 as received.
     */
    override suspend fun getSavingLedgerUsage(
        url: String,
        request: SavingDetailRequestV2,
        options: Map<String, String>
    ): Response<SavingsDetailResponseV2> {
        return bralaTroAPIService.getSavingLedgerUsage(url, request, options)
    }

    /**
     * Forwards to the service method getCities, whose name differs from this one. The result is
     * typed GetCitiesResponse, not the GetCityDataResponse of the two city calls above.
     */
    override suspend fun getCitiesList(
        url: String,
        options: HashMap<String, String>
    ): Response<GetCitiesResponse> {
        return bralaTroAPIService.getCities(url, options)
    }

    /**
     * The body is the ArrayList itself, not a wrapper model. On a non-2xx status body() is null,
     * so callers must check isSuccessful before iterating.
     */
    override suspend fun getTPXArchives(
        url: String,
        options: HashMap<String, String>
    ): Response<ArrayList<TPXArchive>> {
        // This is the only call sent through thirdPartyAPIService; every other method uses
        // bralaTroAPIService. Moving it would change which service instance handles archive
        // requests.
        return thirdPartyAPIService.getTPXArchives(url, options)
    }

    /**
     * Passes a LoginRequest with the options and returns LoginResponse.
     */
    override suspend fun loginRequest(
        url: String,
        request: LoginRequest,
        options: Map<String, String>
    ): Response<LoginResponse> {
        return bralaTroAPIService.loginRequest(url, request, options)
    }

    /**
     * Forwards to updateUserDetails, with a plural name unlike this method's. Its request uses the
     * shared GetAllPlansRequest type rather than a dedicated model.
     */
    override suspend fun updateUserDetail(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<UpdateUserResponse> {
        return bralaTroAPIService.updateUserDetails(url, request, options)
    }

    /**
     * The parameter order differs from the service call. A call made as (url, params, request)
     * reaches executeGetPreOrderDetailsV2 as (url, request, params). The url is nullable and
     * passed on unchanged, and params is HashMap<String, Any>, so a String-valued HashMap will not
     * compile.
     */
    override suspend fun getPreOrderDetailsV2(
        url: String?,
        params: HashMap<String, Any>,
        request: PreOrderDetailsRequestBody
    ): Response<GetPreOrderDetailsV2Response> {
        return bralaTroAPIService.executeGetPreOrderDetailsV2(url, request, params)
    }

    /**
     * Passes a GeneratedCouponsRequest with HashMap options and returns GeneratedCouponsResponse.
     */
    override suspend fun getGeneratedCoupons(
        url: String,
        request: GeneratedCouponsRequest,
        options: HashMap<String, String>
    ): Response<GeneratedCouponsResponse> {
        return bralaTroAPIService.getGeneratedCoupons(url, request, options)
    }

    /**
     * Forwards to getPreOrderDetail, in the singular, keeping options and params in order. As in
     * createOrder, options must be declared HashMap<String, Any>.
     */
    override suspend fun getPreOrderDetails(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): Response<PreOrderDetailResponse> {
        return bralaTroAPIService.getPreOrderDetail(url, options, params)
    }

    /**
     * Read-only fetch typed as TicketSlotFormDetailsResponse.
     */
    override suspend fun getTicketSlotFormDetails(
        url: String,
        options: Map<String, String>
    ): Response<TicketSlotFormDetailsResponse> {
        return bralaTroAPIService.getTicketSlotFormDetails(url, options)
    }

    /**
     * Like getTPXArchives, the body is a bare ArrayList, here of PaymentOffer, so a failed call
     * gives a null body rather than an empty list.
     */
    override suspend fun getPaymentOffers(
        url: String,
        options: HashMap<String, String>
    ): Response<ArrayList<PaymentOffer>> {
        return bralaTroAPIService.getPaymentOffers(url, options)
    }

    /**
     * No request object, and the response is a raw ResponseBody that the caller must close.
     */
    override suspend fun futureActivation(
        url: String,
        options: Map<String, String>
    ): Response<ResponseBody> {
        return bralaTroAPIService.futureActivation(url, options)
    }

    /**
     * Create, update and delete of external subscriptions all return SubscriptionResponse. Create
     * and update take typed request models.
     */
    override suspend fun createExternalSubscription(
        url: String,
        request: ExternalSubscriptionRequestModel,
        options: Map<String, String>
    ): Response<SubscriptionResponse> {
        return bralaTroAPIService.createExternalSubscription(
            url,
            request,
            options
        )
    }

    /**
     * Returns a raw ResponseBody. A caller that ignores the result should still close body() to
     * release the connection.
     */
    override suspend fun sendEventDump(
        url: String,
        request: EventDumpRequest,
        options: Map<String, String>
    ): Response<ResponseBody> {
        return bralaTroAPIService.sendEventDump(url, request, options)
    }

    /**
     * Passes an UpdateSubscriptionRequestModel, mirroring createExternalSubscription.
     */
    override suspend fun updateExternalSubscription(
        url: String,
        request: UpdateSubscriptionRequestModel,
        options: Map<String, String>
    ): Response<SubscriptionResponse> {
        return bralaTroAPIService.updateExternalSubscription(
            url,
            request,
            options
        )
    }

    /**
     * Takes HashMap options and returns PollingConfigResponse as received.
     */
    override suspend fun pollingConfig(
        url: String,
        options: HashMap<String, String>
    ): Response<PollingConfigResponse> {
        return bralaTroAPIService.pollingConfig(url, options)
    }

    /**
     * Takes a HashMap of options only, with no request object.
     */
    override suspend fun processSavedPayments(
        url: String,
        options: HashMap<String, String>
    ): Response<ProcessSavedPaymentsResponse> {
        return bralaTroAPIService.processSavedPayments(url, options)
    }

    /**
     * java.util.HashMap is the same JVM class as Kotlin's HashMap, so callers can pass the same
     * maps they use for pollingConfig.
     */
    override suspend fun polling(
        url: String,
        options: java.util.HashMap<String, String>
    ): Response<PollingResponse> {
        return bralaTroAPIService.polling(url, options)
    }

    /**
     * One of four order-creating calls that return CreateOrderResponse, along with createOrder,
     * createOrderForSubs and microCreateOrder.
     */
    override suspend fun paymentOfferCreateOrder(
        url: String,
        request: PaymentOfferCreateOrderRequest,
        options: Map<String, String>
    ): Response<CreateOrderResponse> {
        return bralaTroAPIService.paymentOfferCreateOrder(url, request,options)
    }

    /**
     * Same result type as paymentOfferCreateOrder but takes a MicroCreateOrderRequest.
     */
    override suspend fun microCreateOrder(
        url: String,
        request: MicroCreateOrderRequest,
        options: Map<String, String>
    ): Response<CreateOrderResponse> {
        return bralaTroAPIService.microCreateOrder(url, request,options)
    }

    /**
     * Raw ResponseBody result. The caller decides validity from the status and body, because
     * nothing is interpreted here.
     */
    override suspend fun validateCode(
        url: String,
        options: HashMap<String, String>
    ): Response<ResponseBody> {
        return bralaTroAPIService.validateCode(url, options)
    }

    /**
     * Read-only fetch typed as TransactionOrderDetailResponse.
     */
    override suspend fun getOrderDetail(
        url: String,
        options: Map<String, String>
    ): Response<TransactionOrderDetailResponse> {
        return bralaTroAPIService.getOrderDetail(url, options)
    }

    /**
     * Same shape as getOrderDetail but typed as ProductOrderDetailResponse.
     */
    override suspend fun getProductOrderDetails(
        url: String,
        options: Map<String, String>
    ): Response<ProductOrderDetailResponse> {
        return bralaTroAPIService.getProductOrderDetails(url, options)
    }

    /**
     * Read-only fetch typed as SubscriptionListResponse.
     */
    override suspend fun fetchSubscriptionList(
        url: String,
        options: Map<String, String>
    ): Response<SubscriptionListResponse> {
        return bralaTroAPIService.fetchSubscriptionList(url, options)
    }

    /**
     * Forwards to fetchExternalSubscriptionPlans, whose name differs from this method's.
     */
    override suspend fun fetchSubscriptionPlans(
        url: String,
        options: Map<String, String>
    ): Response<SubscriptionPlansResponse> {
        return bralaTroAPIService.fetchExternalSubscriptionPlans(url, options)
    }

    /**
     * Takes no request object. Which subscription is deleted has to be identified through url or
     * options.
     */
    override suspend fun deleteSubscription(
        url: String,
        options: Map<String, String>
    ): Response<SubscriptionResponse> {
        return bralaTroAPIService.deleteSubscription(url, options)
    }

    /**
     * Forwards to getValidGCService, whose name differs from this method's, with the request and
     * options in the same order.
     */
    override suspend fun getValidGCs(
        url: String,
        request: GetValidGCsRequest,
        options: HashMap<String, String>
    ): Response<GetValidGCsResponse> {
        return bralaTroAPIService.getValidGCService(url, request, options)
    }

    /**
     * Passes an ActivationRequest. The membership variant below uses separate request and response
     * types.
     */
    override suspend fun requestActivation(
        url: String,
        request: ActivationRequest,
        options: Map<String, String>
    ): Response<ActivationResponse> {
        return bralaTroAPIService.requestActivation(url, request, options)
    }

    /**
     * Passes a MembershipActivationRequest and returns MembershipActivationResponse.
     */
    override suspend fun requestMembershipActivation(
        url: String,
        request: MembershipActivationRequest,
        options: Map<String, String>
    ): Response<MembershipActivationResponse> {
        return bralaTroAPIService.requestMembershipActivation(url, request, options)
    }

    /**
     * Takes only url and a params HashMap, and returns PaymentOrderDetailResponse.
     */
    override suspend fun getOrderDetailJuspay(
        url: String,
        params: HashMap<String, String>
    ): Response<PaymentOrderDetailResponse> {
        return bralaTroAPIService.getOrderDetailJuspay(url,params)
    }
    /**
     * Read-only fetch typed as PinCodeResponse.
     */
    override suspend fun getPinCodeDetail(
        url: String,
        options: Map<String, String>
    ): Response<PinCodeResponse> {
        return bralaTroAPIService.getPinCodeDetail(url, options)
    }

    /**
     * Read-only fetch typed as AddressConfigModel.
     */
    override suspend fun getAddressConfig(
        url: String,
        options: Map<String, String>
    ): Response<AddressConfigModel> {
        return bralaTroAPIService.getAddressConfig(url, options)
    }

    /**
     * Takes only url and a HashMap of options, and returns InitJuspayResponse.
     */
    override suspend fun initJustPay(
        url: String,
        options: HashMap<String, String>
    ): Response<InitJuspayResponse> {
        return bralaTroAPIService.initJustPay(url,options)
    }

    /**
     * The url is nullable and passed on unchanged to executeGetPlanDetails, whose name differs
     * from this method's.
     */
    override suspend fun getPlanDetails(
        url: String?,
        params: HashMap<String, String>
    ): Response<PlanDetailsResponse> {
        return bralaTroAPIService.executeGetPlanDetails(url,params)
    }

    /**
     * Returns GetSubscriptionDetailsResponse, the same type as getSubscriptionDetails, but sends
     * no request object.
     */
    override suspend fun getTransactionList(
        url: String,
        options: Map<String, String>
    ): Response<GetSubscriptionDetailsResponse> {
        return bralaTroAPIService.getTransactionList(url,options)
    }

    /**
     * Shares the GetAllPlansRequest type with getSubscriptionDetails and returns
     * GetUserDetailsResponse.
     */
    override suspend fun getUserDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<GetUserDetailsResponse> {
        return bralaTroAPIService.getUserDetails(url,request,options)
    }

    /**
     * Forwards to initSubscriptionService, whose name differs from this method's, in the same
     * argument order.
     */
    override suspend fun initSubscription(
        url: String,
        request: InitSubscriptionRequest,
        options: HashMap<String, String>
    ): Response<InitSubscriptionResponse> {
        return bralaTroAPIService.initSubscriptionService(url, request, options)
    }

    /**
     * Forwards to linkRefereeToReferrer, whose name differs from this method's.
     */
    override suspend fun linkReferee(
        url: String,
        request: LinkRefereeRequest,
        options: HashMap<String, String>
    ): Response<LinkReferralResponse> {
        return bralaTroAPIService.linkRefereeToReferrer(url, request, options)
    }

    /**
     * Reuses GetAllPlansRequest and returns a ServerResponse as received.
     */
    override suspend fun turnOffAutoDebit(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<ServerResponse> {
        return bralaTroAPIService.turnOffAutoDebit(url,request,options)
    }

    /**
     * The request is a HashMap<String, Any> instead of a typed model, so the compiler checks
     * neither its keys nor its value types.
     */
    override suspend fun getEventUrl(
        url: String,
        request: HashMap<String, Any>,
        options: HashMap<String, String>
    ): Response<SlikeEventResponse> {
        return bralaTroAPIService.getEventUrl(url,request,options)
    }

    /**
     * Forwards to getODP2CtaDetails. The options come before the request body here, and this order
     * is kept in the service call.
     */
    override suspend fun fetchODP2CtaDetails(
        url: String,
        options: HashMap<String, String>,
        requestBody: ODP2CtaDetailsRequestBody
    ): Response<Odp2CtaDetailsResponse> {
        return bralaTroAPIService.getODP2CtaDetails(url, options, requestBody)
    }

    /**
     * Forwards to getODP2OfferDetails, with url and options only.
     */
    override suspend fun fetchODP2OfferDetails(
        url: String,
        options: HashMap<String, String>
    ): Response<Odp2OfferDetailsResponse> {
        return bralaTroAPIService.getODP2OfferDetails(url, options)
    }

    /**
     * Returns Odp2CtaDetailsResponse, the same type as fetchODP2CtaDetails, but with no request
     * body.
     */
    override suspend fun getODP2DynamicData(
        url: String,
        options: HashMap<String, String>
    ): Response<Odp2CtaDetailsResponse> {
        return bralaTroAPIService.getODP2DynamicData(url, options)
    }

    /**
     * Passes a HomePageRequestModel and returns HomePageAdditionalWidgets.
     */
    override suspend fun fetchMissingOffers(
        url: String,
        request: HomePageRequestModel,
        options: Map<String, String>
    ): Response<HomePageAdditionalWidgets> {
        return bralaTroAPIService.fetchMissingOffers(url,request ,options)
    }

    /**
     * One of two methods that put the request before the url, and one of two that take no map at
     * all. Arguments pass through in that same order.
     */
    override suspend fun restoreTransactionMeta(
        redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        url: String
    ): Response<RedirectTransactionMetaResponse> {
        return bralaTroAPIService.restoreTransactionMeta(redirectTransactionMetaRequest,url)
    }

    /**
     * Request-first order like restoreTransactionMeta, with a HashMap of options added at the end.
     */
    override suspend fun redirectTransactionMeta(
        redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        url: String,
        options: HashMap<String, String>
    ): Response<RedirectTransactionMetaResponse> {
        return bralaTroAPIService.redirectTransactionMeta(redirectTransactionMetaRequest,url,options)
    }

    /**
     * Passes a CouponStateUpdateRequest and returns MiddleWareGenericResponse.
     */
    override suspend fun updateCouponState(
        url: String,
        request: CouponStateUpdateRequest,
        options: Map<String, String>
    ): Response<MiddleWareGenericResponse> {
        return bralaTroAPIService.updateCouponState(url, request, options)
    }

    /**
     * Passes a CreditUserProfile as the request object and returns UpdateCreditUserResponse.
     */
    override suspend fun updateCreditUser(
        url: String,
        request: CreditUserProfile,
        options: Map<String, String>
    ): Response<UpdateCreditUserResponse> {
        return bralaTroAPIService.updateCreditUser(url,request,options)
    }

    /**
     * Read-only fetch typed as OlpBundleResponse.
     */
    override suspend fun getOlpBundleDetail(
        url: String,
        options: Map<String, String>
    ): Response<OlpBundleResponse> {
        return bralaTroAPIService.getOlpBundleDetail(url, options)
    }

    /**
     * The url is nullable and passed on unchanged. This call and the disclaimer fetch below each
     * take only a params HashMap.
     */
    override suspend fun executeDeactivateAccount(
        url: String?,
        params: HashMap<String, String>
    ): Response<AccountDeactivationResponse> {
        return bralaTroAPIService.executeDeactivateAccount(url, params)
    }

    /**
     * Same nullable-url shape as executeDeactivateAccount. Nothing here requires the disclaimer to
     * be fetched before deactivating.
     */
    override suspend fun fetchAccountDeactivationDisclaimer(
        url: String?,
        params: HashMap<String, String>
    ): Response<AccountDeactivationDisclaimerResponse> {
        return bralaTroAPIService.fetchAccountDeactivationDisclaimer(url, params)
    }

    /**
     * The request is typed Any, so any object compiles here. Whether it can be serialized only
     * shows up when the call runs.
     */
    override suspend fun getBenefitsForUser(
        url: String,
        request: Any,
        options: HashMap<String, String>
    ): Response<BenefitsListingResponse> {
        return bralaTroAPIService.getBenefitsForUser(url, request, options)
    }

    /**
     * Passes a SearchBenefitRequest with HashMap options and returns SearchBenefitResponse.
     */
    override suspend fun searchBenefits(
        url: String,
        request: SearchBenefitRequest,
        options: HashMap<String, String>
    ): Response<SearchBenefitResponse> {
        return bralaTroAPIService.searchBenefits(url, request, options)
    }

    /**
     * Url and options only, typed as BenefitResponseData.
     */
    override suspend fun getBenefitsResponseData(
        url: String,
        options: HashMap<String, String>
    ): Response<BenefitResponseData> {
        return bralaTroAPIService.getBenefitsResponseData(url, options)
    }

    /**
     * The second method with no options map, alongside restoreTransactionMeta. Only the url and
     * requestBody reach the service.
     */
    override suspend fun fetchNextBillingDateForPlan(
        url: String,
        requestBody: FetchBillingDateRequestModel
    ): Response<FetchBillingDateResponseModel> {
        return bralaTroAPIService.fetchNextBillingDateForPlan(url,requestBody)
    }
}
