/*
 * Defines the network contract that the app's data layer calls for credit cards and credit scores,
 * subscriptions, orders and payments, offers, stories, referrals, onboarding, questionnaires and
 * login. Every method is a suspend function that receives its endpoint url from the caller rather
 * than holding a fixed path. It also takes one or two string-keyed maps named options or params
 * and, for many calls, a typed request object, and it yields an ApiResult typed with the expected
 * response model. The interface keeps no state and imposes no call order, so any sequencing
 * between calls is left to callers and to the implementation.
 */
package api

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
import okhttp3.ResponseBody
import app.data.resource.ApiResult
import app.usecase.Odp2DetailsUseCase
import java.util.ArrayList
import java.util.HashMap

/**
 * Every member is abstract, so an implementation must supply all of them. Because each one is
 * suspend, it can only be called from a coroutine or from another suspend function. Since the url
 * is an argument, one method can be pointed at different endpoints without any change to this
 * contract.
 */
interface BralaTroApiService {

    /**
     * params is a mutable HashMap, so a caller holding only a read-only Map must copy it into a
     * HashMap before calling. The same applies wherever a parameter below is typed HashMap rather
     * than Map.
     */
    suspend fun applyForCreditCard(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<ApplyCreditCardResponse>

    /**
     * The claim travels as the ClaimCashbackRequestModel body, while options is a separate
     * read-only map. This order of url, request and then map repeats for most body-carrying calls
     * below.
     */
    suspend fun claimCashback(
        url: String,
        request: ClaimCashbackRequestModel,
        options: Map<String, String>
    ): ApiResult<ClaimCashbackResponse>

    /**
     * ClaimRequest and ClaimOfferResponse appear in no other method here, so changing either model
     * affects only this call's users.
     */
    suspend fun claimMysteryOffer(
        url: String,
        request: ClaimRequest,
        options: Map<String, String>
    ): ApiResult<ClaimOfferResponse>

    /**
     * createExternalSubscription, deleteSubscription and updateExternalSubscription all return
     * SubscriptionResponse. A change to that model therefore reaches all three flows at once.
     */
    suspend fun createExternalSubscription(
        url: String,
        request: ExternalSubscriptionRequestModel,
        options: Map<String, String>
    ): ApiResult<SubscriptionResponse>

    /**
     * options is a HashMap<String, Any>, so its values need not be strings, unlike params.
     * createOrder, createOrderForSubs, microCreateOrder and paymentOfferCreateOrder all resolve to
     * CreateOrderResponse, so their results can be handled the same way.
     */
    suspend fun createOrder(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): ApiResult<CreateOrderResponse>

    /**
     * url is String? here, so the compiler accepts null; the same holds for
     * executeDeactivateAccount, fetchAccountDeactivationDisclaimer, getPlanDetails and
     * getPreOrderDetailsV2. What a null url leads to is decided by the implementation, not by this
     * contract.
     */
    suspend fun createOrderForSubs(
        url: String?,
        request: SubsCreateOrderRequestBody,
        options: HashMap<String, String>
    ): ApiResult<CreateOrderResponse>

    /**
     * No body is passed, only url and options. Whatever identifies the subscription to delete must
     * therefore be in the url or in the map.
     */
    suspend fun deleteSubscription(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionResponse>

    /**
     * Returns a raw okhttp3 ResponseBody instead of a typed model, as do futureActivation,
     * getOtpForCreditScore, sendEventDump, validateCode and verifyOtpForCreditScore. Any parsing
     * of those replies is left to the caller, and an okhttp3 ResponseBody should be closed by
     * whoever consumes it.
     */
    suspend fun doMarkUserReadStories(
        url: String,
        markUserReadStoryRequest: MarkUserReadStoryRequest,
        options: Map<String, String>
    ): ApiResult<ResponseBody>

    /**
     * Has the same shape as fetchAccountDeactivationDisclaimer below: a nullable url and a HashMap
     * of string params, with no request body. The two return different models.
     */
    suspend fun executeDeactivateAccount(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<AccountDeactivationResponse>

    suspend fun fetchAccountDeactivationDisclaimer(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<AccountDeactivationDisclaimerResponse>

    /**
     * fetchApplicationDetails and fetchCreditCardDetails take a mutable HashMap named params, like
     * applyForCreditCard.
     */
    suspend fun fetchApplicationDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<FetchApplicationDetailsResponse>

    suspend fun fetchCreditCardDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<FetchCardDetailResponse>

    /**
     * Unlike the other card calls, this one takes a read-only Map. A caller's map can therefore be
     * passed without being copied into a HashMap.
     */
    suspend fun fetchCreditCards(
        url: String,
        params: Map<String, String>
    ): ApiResult<FetchCardsResponse>

    /**
     * The CreditScoreDetailRequest body goes alongside a read-only params map. The OTP steps for
     * credit score are separate methods further down.
     */
    suspend fun fetchCreditScore(
        url: String,
        request: CreditScoreDetailRequest,
        params: Map<String, String>
    ): ApiResult<CreditReportDetailsResponse>

    /**
     * Sends a HomePageRequestModel body and returns HomePageAdditionalWidgets. No other method
     * here uses either type.
     */
    suspend fun fetchMissingOffers(
        url: String,
        request: HomePageRequestModel,
        options: Map<String, String>
    ): ApiResult<HomePageAdditionalWidgets>

    /**
     * This method and restoreTransactionMeta are the only ones that take no options or params map.
     * Anything else the billing-date endpoint needs must be carried in the url or in requestBody.
     */
    suspend fun fetchNextBillingDateForPlan(url: String, requestBody: FetchBillingDateRequestModel): ApiResult<FetchBillingDateResponseModel>

    /**
     * Options come before the request body here, which is the reverse of most calls. The body is
     * typed Odp2DetailsUseCase.ODP2CtaDetailsRequestBody, so changing that use-case type changes what gets sent.
     * Odp2CtaDetailsResponse is also returned by getODP2DynamicData.
     */
    suspend fun fetchODP2CtaDetails(
        url: String,
        options: HashMap<String, String>,
        requestBody: Odp2DetailsUseCase.ODP2CtaDetailsRequestBody
    ): ApiResult<Odp2CtaDetailsResponse>

    /**
     * Takes no body, only url and options, and returns Odp2OfferDetailsResponse, which is a
     * separate model from the CTA details response.
     */
    suspend fun fetchODP2OfferDetails(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<Odp2OfferDetailsResponse>

    /**
     * fetchStoryData and fetchUserReadStories take Map<String, Any>, so options may carry
     * non-string values such as numbers. doMarkUserReadStories only accepts Map<String, String>
     * even though it works on the same story data.
     */
    suspend fun fetchStoryData(
        url: String,
        options: Map<String, Any>
    ): ApiResult<AllStoryDataResponse>

    suspend fun fetchSubscriptionDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<ExternalSubscriptionDetailResponse>

    suspend fun fetchSubscriptionList(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionListResponse>

    suspend fun fetchSubscriptionPlans(
        url: String,
        options: Map<String, String>
    ): ApiResult<SubscriptionPlansResponse>

    suspend fun fetchUserReadStories(
        url: String,
        options: Map<String, Any>
    ): ApiResult<ReadStoriesResponse>

    suspend fun futureActivation(
        url: String,
        options: Map<String, String>
    ): ApiResult<ResponseBody>

    /**
     * Onboarding lookups are split across getAddressConfig, getCityData, getPinCodeDetail,
     * getPreferencesData, getUserPreferences and getUserCities. They differ in whether a HashMap
     * or a read-only Map is required.
     */
    suspend fun getAddressConfig(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<AddressConfigModel>

    suspend fun getBannerViewportResponse(
        url: String,
        options: Map<String, String>
    ): ApiResult<BannerViewPortResponse>

    /**
     * request is typed Any, so the compiler accepts any object as the body. What actually gets
     * sent depends on how the implementation serializes it, and nothing here checks its shape.
     */
    suspend fun getBenefitsForUser(
        url: String,
        request: Any,
        options: HashMap<String, String>
    ): ApiResult<BenefitsListingResponse>

    suspend fun getBenefitsResponseData(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<BenefitResponseData>

    suspend fun getCitiesList(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<GetCitiesResponse>

    /**
     * getCityData and getUserCities both return GetCityDataResponse. However, getCityData accepts
     * a read-only Map while getUserCities requires a HashMap.
     */
    suspend fun getCityData(
        url: String,
        options: Map<String, String>
    ): ApiResult<GetCityDataResponse>

    suspend fun getMelvoNiaResponse(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<MelvoNiaResponseModel>

    /**
     * The body is an untyped HashMap<String, Any>, so its keys and value types are not checked at
     * compile time. A misspelled key would go out unnoticed.
     */
    suspend fun getEventUrl(
        url: String,
        request: HashMap<String, Any>,
        options: HashMap<String, String>
    ): ApiResult<SlikeEventResponse>

    suspend fun getGemsHistory(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<GemsHistoryResponse>

    /**
     * Generated coupons are read here with a GeneratedCouponsRequest body. Their state is changed
     * separately through updateCouponState, which uses a different request type and returns
     * MiddleWareGenericResponse.
     */
    suspend fun getGeneratedCoupons(
        url: String,
        request: GeneratedCouponsRequest,
        options: HashMap<String, String>
    ): ApiResult<GeneratedCouponsResponse>

    suspend fun getMysteryOffer(
        url: String,
        options: Map<String, String>
    ): ApiResult<MysteryOfferResponse>

    /**
     * Takes no body and returns UserFeedResponseNonLoggedIn, while getUserFeedResponse requires a
     * UserfeedHomeRequest body and returns UserFeedHomeResponse. Callers must pick the method that
     * matches the user's login state.
     */
    suspend fun getNonLoggedInUserFeedResponse(
        url: String,
        options: Map<String, String>
    ): ApiResult<UserFeedResponseNonLoggedIn>

    /**
     * Unlike fetchODP2CtaDetails, this call sends no request body. Anything that selects the
     * dynamic data must be in the url or in options.
     */
    suspend fun getODP2DynamicData(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<Odp2CtaDetailsResponse>

    suspend fun getOfferDetail(
        url: String,
        request: OfferDetailsRequest,
        options: HashMap<String, String>
    ): ApiResult<OfferDetailResponse>

    suspend fun getOfferLite(
        url: String,
        options: Map<String, String>
    ): ApiResult<OfferLiteResponse>

    suspend fun getOlpBundleDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<OlpBundleResponse>

    /**
     * Returns TransactionOrderDetailResponse, while getOrderDetailJuspay and
     * getProductOrderDetails each return their own order model. The three results are not
     * interchangeable.
     */
    suspend fun getOrderDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<TransactionOrderDetailResponse>

    suspend fun getOrderDetailJuspay(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<PaymentOrderDetailResponse>

    /**
     * getOtpForCreditScore and verifyOtpForCreditScore share OtpRequestModel as their body and
     * ResponseBody as their result. A field added to OtpRequestModel therefore becomes part of
     * both requests.
     */
    suspend fun getOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): ApiResult<ResponseBody>

    suspend fun getPaymentOfferCta(
        url: String,
        options: Map<String, String>
    ): ApiResult<PaymentOfferCtaForUserResponse>

    suspend fun getPaymentOfferDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<PaymentOfferResponse>

    /**
     * Returns a bare ArrayList<PaymentOffer> rather than a wrapper model, and getTPXArchives does
     * the same with ArrayList<TPXArchive>. The list itself is the typed payload inside ApiResult.
     */
    suspend fun getPaymentOffers(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ArrayList<PaymentOffer>>

    suspend fun getPinCodeDetail(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PinCodeResponse>

    /**
     * Uses a nullable url with a HashMap of string params and no body. This is the same shape as
     * the account deactivation calls.
     */
    suspend fun getPlanDetails(
        url: String?,
        params: HashMap<String, String>
    ): ApiResult<PlanDetailsResponse>

    /**
     * Uses the same two-map shape as createOrder: options holds Any values and params holds
     * strings. Callers passing arguments by position must keep that order.
     */
    suspend fun getPreOrderDetail(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): ApiResult<PreOrderDetailResponse>

    /**
     * Here params precedes the request body and holds Any values, while url may be null. Callers
     * passing arguments by position must follow this order, which differs from most body-carrying
     * calls.
     */
    suspend fun getPreOrderDetailsV2(
        url: String?,
        params: HashMap<String, Any>,
        request: PreOrderDetailsRequestBody
    ): ApiResult<GetPreOrderDetailsV2Response>

    suspend fun getPreferencesData(
        url: String,
        options: Map<String, String>
    ): ApiResult<GetPreferencesDataResponse>

    suspend fun getProductOrderDetails(
        url: String,
        options: Map<String, String>
    ): ApiResult<ProductOrderDetailResponse>

    /**
     * getQuestionnaire and getQuestionnaireById have identical parameters and the same
     * QuestionnaireModel result. Only the url and options supplied by the caller tell them apart.
     */
    suspend fun getQuestionnaire(
        url: String,
        options: Map<String, String>
    ): ApiResult<QuestionnaireModel>

    suspend fun getQuestionnaireById(
        url: String,
        options: Map<String, String>
    ): ApiResult<QuestionnaireModel>

    /**
     * getRedeemedRewardsResponse, getReferralCampaign, getReferralProfileResponse,
     * getRewardCatalogResponse and getGemsHistory all take just a url and a mutable HashMap. Each
     * one returns its own model.
     */
    suspend fun getRedeemedRewardsResponse(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<RedeemedRewardsResponse>

    suspend fun getReferralCampaign(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ReferralCampaignResponse>

    suspend fun getReferralProfileResponse(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ReferralWidgetResponse>

    suspend fun getRewardCatalogResponse(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<RewardCatalogAPIResponse>

    suspend fun getSMBundlePack(
        url: String,
        options: Map<String, String>
    ): ApiResult<SMBundlePackResponse>

    /**
     * Among getSMBundlePack, getSMDetails and getSMTopUp, this is the only one that sends a body,
     * a SubscriptionManagementRequest.
     */
    suspend fun getSMDetails(
        url: String,
        request: SubscriptionManagementRequest,
        options: Map<String, String>
    ): ApiResult<SubscriptionManagementDetailsResponse>

    suspend fun getSMTopUp(
        url: String,
        options: Map<String, String>
    ): ApiResult<SMTopUpResponse>

    /**
     * Sends SavingDetailRequestV2 and returns SavingsDetailResponseV2. These two types are used by
     * no other method here.
     */
    suspend fun getSavingLedgerUsage(
        url: String,
        request: SavingDetailRequestV2,
        options: Map<String, String>
    ): ApiResult<SavingsDetailResponseV2>

    suspend fun getSlotResult(
        url: String,
        options: Map<String, String>
    ): ApiResult<SlotResponseData>

    /**
     * GetAllPlansRequest is the body for getSubscriptionDetails, getUserDetails, turnOffAutoDebit
     * and updateUserDetail. A change to its fields therefore affects four unrelated calls.
     */
    suspend fun getSubscriptionDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<GetSubscriptionDetailsResponse>

    suspend fun getTPXArchives(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ArrayList<TPXArchive>>

    suspend fun getTicketBookingDetail(
        url: String,
        options: Map<String, String>
    ): ApiResult<TicketBookingDetailResponse>

    suspend fun getTicketSlotFormDetails(
        url: String,
        options: Map<String, String>
    ): ApiResult<TicketSlotFormDetailsResponse>

    suspend fun getTicketingSlotInfo(
        url: String,
        options: Map<String, String>
    ): ApiResult<TicketingSlotResponse>

    /**
     * Returns GetSubscriptionDetailsResponse, the same model as getSubscriptionDetails. Unlike
     * that method, it sends no body and accepts a read-only Map.
     */
    suspend fun getTransactionList(
        url: String,
        options: Map<String, String>
    ): ApiResult<GetSubscriptionDetailsResponse>

    suspend fun getUserCities(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<GetCityDataResponse>

    suspend fun getUserDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<GetUserDetailsResponse>

    suspend fun getUserFeedResponse(
        url: String,
        request: UserfeedHomeRequest,
        options: Map<String, String>
    ): ApiResult<UserFeedHomeResponse>

    suspend fun getUserPreferences(
        url: String,
        options: Map<String, String>
    ): ApiResult<UserPreferenceResponse>

    /**
     * Sends a GetValidGCsRequest body with a mutable HashMap of options.
     */
    suspend fun getValidGCs(
        url: String,
        request: GetValidGCsRequest,
        options: HashMap<String, String>
    ): ApiResult<GetValidGCsResponse>

    /**
     * Takes no body, only url and a HashMap of options, and returns InitJuspayResponse. No other
     * method here uses that model.
     */
    suspend fun initJuspay(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<InitJuspayResponse>

    suspend fun initSubscription(
        url: String,
        request: InitSubscriptionRequest,
        options: HashMap<String, String>
    ): ApiResult<InitSubscriptionResponse>

    /**
     * Sends a LinkRefereeRequest body and returns LinkReferralResponse. This is the only referral
     * call here that carries a request body.
     */
    suspend fun linkReferee(
        url: String,
        request: LinkRefereeRequest,
        options: HashMap<String, String>
    ): ApiResult<LinkReferralResponse>

    /**
     * The LoginRequest body goes with a read-only options map. No other method here returns
     * LoginResponse.
     */
    suspend fun loginRequest(
        url: String,
        request: LoginRequest,
        options: Map<String, String>
    ): ApiResult<LoginResponse>

    suspend fun microCreateOrder(
        url: String,
        request: MicroCreateOrderRequest,
        options: Map<String, String>
    ): ApiResult<CreateOrderResponse>

    suspend fun paymentOfferCreateOrder(
        url: String,
        request: PaymentOfferCreateOrderRequest,
        options: Map<String, String>
    ): ApiResult<CreateOrderResponse>

    /**
     * polling and pollingConfig take the same url and HashMap shape but return separate models,
     * PollingResponse and PollingConfigResponse.
     */
    suspend fun polling(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PollingResponse>

    suspend fun pollingConfig(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<PollingConfigResponse>

    /**
     * Sends answers as QuestionnaireRequestModel and returns AnswerResponse, not
     * QuestionnaireModel.
     */
    suspend fun postQuestionnaire(
        url: String,
        request: QuestionnaireRequestModel,
        options: Map<String, String>
    ): ApiResult<AnswerResponse>

    suspend fun processSavedPayments(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ProcessSavedPaymentsResponse>

    /**
     * The request object comes before url here, which is the reverse of most methods.
     * restoreTransactionMeta shares this order and the RedirectTransactionMetaResponse result.
     */
    suspend fun redirectTransactionMeta(
        redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        url: String,
        options: HashMap<String, String>
    ): ApiResult<RedirectTransactionMetaResponse>

    /**
     * requestActivation and requestMembershipActivation differ only in their request and response
     * types. Both take a read-only options map.
     */
    suspend fun requestActivation(
        url: String,
        request: ActivationRequest,
        options: Map<String, String>
    ): ApiResult<ActivationResponse>

    suspend fun requestMembershipActivation(
        url: String,
        request: MembershipActivationRequest,
        options: Map<String, String>
    ): ApiResult<MembershipActivationResponse>

    /**
     * Takes no options map at all, so the request body and the url are the only inputs.
     */
    suspend fun restoreTransactionMeta(
        redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        url: String
    ): ApiResult<RedirectTransactionMetaResponse>

    /**
     * Sends a SearchBenefitRequest body and returns SearchBenefitResponse, while
     * getBenefitsResponseData takes no body and returns BenefitResponseData.
     */
    suspend fun searchBenefits(
        url: String,
        request: SearchBenefitRequest,
        options: HashMap<String, String>
    ): ApiResult<SearchBenefitResponse>

    /**
     * The EventDumpRequest body is sent with a read-only options map. The reply comes back as a
     * raw ResponseBody.
     */
    suspend fun sendEventDump(
        url: String,
        request: EventDumpRequest,
        options: Map<String, String>
    ): ApiResult<ResponseBody>

    /**
     * Returns ServerResponse, which no other method here uses, even though the body is the shared
     * GetAllPlansRequest.
     */
    suspend fun turnOffAutoDebit(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<ServerResponse>

    suspend fun updateCouponState(
        url: String,
        request: CouponStateUpdateRequest,
        options: Map<String, String>
    ): ApiResult<MiddleWareGenericResponse>

    /**
     * The CreditUserProfile body goes with a read-only map named params, matching the naming used
     * by the other credit calls.
     */
    suspend fun updateCreditUser(
        url: String,
        request: CreditUserProfile,
        params: Map<String, String>
    ): ApiResult<UpdateCreditUserResponse>

    suspend fun updateExternalSubscription(
        url: String,
        request: UpdateSubscriptionRequestModel,
        options: Map<String, String>
    ): ApiResult<SubscriptionResponse>

    /**
     * Returns UpdateUserResponse and reuses GetAllPlansRequest as its body, the same as
     * getUserDetails.
     */
    suspend fun updateUserDetail(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): ApiResult<UpdateUserResponse>

    /**
     * Takes no body, so the code being validated must reach the server through the url or options.
     * The reply is an untyped ResponseBody.
     */
    suspend fun validateCode(
        url: String,
        options: HashMap<String, String>
    ): ApiResult<ResponseBody>

    /**
     * Shares OtpRequestModel as its body and ResponseBody as its result with getOtpForCreditScore.
     */
    suspend fun verifyOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): ApiResult<ResponseBody>

}
