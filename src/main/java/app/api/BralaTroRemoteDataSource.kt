/*
 * Defines the remote calls as suspend functions, so each must be invoked from a coroutine, and the
 * implementing class decides how a request is actually sent. Every method receives its target URL
 * as an argument rather than a fixed path; most also take a map, and those that write data take a
 * request model as well. Every result is a retrofit2 Response around the decoded type, so callers
 * must check isSuccessful() themselves. On a non-2xx status, body() is null and the payload is
 * only in errorBody(). The interface holds no state and imposes no order between calls.
 */
package app.api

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

import app.usecase.Odp2DetailsUseCase

import okhttp3.ResponseBody

import retrofit2.Response

// Backend calls; each takes the full URL and returns the raw HTTP response.
interface BralaTroRemoteDataSource {

    /**
     * options is a read-only Map, so a mapOf(...) result can be passed directly. Callers must
     * still null-check body() before using the FetchCardsResponse.
     */
    suspend fun fetchCreditCards(
        url: String,
        options: Map<String, String>
    ): Response<FetchCardsResponse>

    /**
     * Here the map is typed HashMap, unlike the method above. A caller holding a read-only Map
     * must copy it first, for example with HashMap(map); passing a mapOf(...) result will not
     * compile.
     */
    suspend fun fetchCreditCardDetails(
        url: String,
        params: HashMap<String, String>
    ): Response<FetchCardDetailResponse>

    /**
     * The body type is nested inside Odp2DetailsUseCase from app.usecase, so this api-layer
     * contract depends on that class. Moving or renaming the nested type breaks this signature and
     * every implementation of it.
     */
    suspend fun fetchODP2CtaDetails(
        url: String,
        options: HashMap<String, String>,
        requestBody: Odp2DetailsUseCase.ODP2CtaDetailsRequestBody
    ): Response<Odp2CtaDetailsResponse>

    /**
     * Takes no request body parameter. The trailing comma after options is legal Kotlin and
     * changes nothing.
     */
    suspend fun fetchODP2OfferDetails(
        url: String,
        options: HashMap<String, String>,
    ): Response<Odp2OfferDetailsResponse>

    /**
     * Parameters run url, request, options. Most body-taking methods here follow that order, but
     * redirectTransactionMeta and getPreOrderDetailsV2 do not.
     */
    suspend fun fetchMissingOffers(
        url: String,
        request: HomePageRequestModel,
        options: Map<String, String>
    ): Response<HomePageAdditionalWidgets>

    /**
     * Returns MysteryOfferResponse. Nothing in this contract forces this call to happen before
     * claimMysteryOffer.
     */
    suspend fun getMysteryOffer(
        url: String,
        options: Map<String, String>
    ): Response<MysteryOfferResponse>

    /**
     * claimMysteryOffer sends a ClaimRequest and gets back a ClaimOfferResponse, a different type
     * from the one the fetch above returns.
     */
    suspend fun claimMysteryOffer(
        url: String,
        request: ClaimRequest,
        options: Map<String, String>
    ): Response<ClaimOfferResponse>

    /**
     * deleteSubscription, updateExternalSubscription and createExternalSubscription all return
     * SubscriptionResponse, so one handler for that type can serve all three results. Only delete
     * takes no request model.
     */
    suspend fun deleteSubscription(
        url: String,
        options: Map<String, String>
    ): Response<SubscriptionResponse>

    suspend fun updateExternalSubscription(
        url: String,
        request: UpdateSubscriptionRequestModel,
        options: Map<String, String>
    ): Response<SubscriptionResponse>

    /**
     * Read-only call: the URL and a map go in, and ExternalSubscriptionDetailResponse comes out.
     */
    suspend fun fetchExternalSubscriptionDetails(
        url: String,
        options: Map<String, String>
    ): Response<ExternalSubscriptionDetailResponse>

    /**
     * No request model; any selection criteria have to travel in the URL or the options map.
     */
    suspend fun fetchSubscriptionPlans(
        url: String,
        options: Map<String, String>
    ): Response<SubscriptionPlansResponse>

    /**
     * options is HashMap, so mapOf(...) results need copying with HashMap(map) before this call.
     */
    suspend fun initSubscription(
        url: String,
        request: InitSubscriptionRequest,
        options: HashMap<String, String>
    ): Response<InitSubscriptionResponse>

    /**
     * turnOffAutoDebit, getUserDetails, updateUserDetail and getSubscriptionDetails all take
     * GetAllPlansRequest as their body type. A change to that model therefore affects all four
     * calls at once.
     */
    suspend fun turnOffAutoDebit(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<ServerResponse>

    /**
     * url is String?, so the compiler accepts null here. How a null URL is handled rests entirely
     * with the implementation, so check for null before calling if that matters.
     */
    suspend fun getPlanDetails(
        url: String?,
        params: HashMap<String, String>
    ): Response<PlanDetailsResponse>

    /**
     * Shares GetAllPlansRequest with the neighbouring user and subscription calls but returns
     * GetUserDetailsResponse.
     */
    suspend fun getUserDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<GetUserDetailsResponse>

    /**
     * Update counterpart of getUserDetails. It returns UpdateUserResponse rather than the details
     * type, so the caller re-fetches if it needs the full record.
     */
    suspend fun updateUserDetail(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<UpdateUserResponse>

    /**
     * Returns GetSubscriptionDetailsResponse, the same type getTransactionList returns, so a
     * parser for one serves both.
     */
    suspend fun getSubscriptionDetails(
        url: String,
        request: GetAllPlansRequest,
        options: HashMap<String, String>
    ): Response<GetSubscriptionDetailsResponse>

    /**
     * Unlike getSubscriptionDetails, this takes no request body, only the URL and a read-only map.
     */
    suspend fun getTransactionList(
        url: String,
        options: Map<String, String>
    ): Response<GetSubscriptionDetailsResponse>


    /**
     * Takes two maps: options holds values of any type, while params holds strings only. Because
     * HashMap is invariant, a HashMap<String, String> cannot be passed as options. Swapping the
     * two arguments is therefore a compile error, not a silent mix-up.
     */
    suspend fun createOrder(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): Response<CreateOrderResponse>

    /**
     * url is nullable here as well. All four order-creating methods (createOrder,
     * createOrderForSubs, paymentOfferCreateOrder and microCreateOrder) return
     * CreateOrderResponse, so downstream order handling can be shared.
     */
    suspend fun createOrderForSubs(
        url: String?,
        request: SubsCreateOrderRequestBody,
        options: HashMap<String, String>
    ): Response<CreateOrderResponse>

    /**
     * Unlike createOrder, this takes a typed PaymentOfferCreateOrderRequest and a read-only Map.
     */
    suspend fun paymentOfferCreateOrder(
        url: String,
        request: PaymentOfferCreateOrderRequest,
        options: Map<String, String>
    ): Response<CreateOrderResponse>

    /**
     * Same two-map shape as createOrder, with options HashMap<String, Any> first and params
     * HashMap<String, String> second. It returns PreOrderDetailResponse.
     */
    suspend fun getPreOrderDetails(
        url: String,
        options: HashMap<String, Any>,
        params: HashMap<String, String>
    ): Response<PreOrderDetailResponse>

    /**
     * The map comes before the request body here, the reverse of most methods. url is nullable and
     * params accepts values of any type.
     */
    suspend fun getPreOrderDetailsV2(
        url: String?,
        params: HashMap<String, Any>,
        request: PreOrderDetailsRequestBody
    ): Response<GetPreOrderDetailsV2Response>

    /**
     * Sends GetValidGCsRequest with a HashMap of options and returns GetValidGCsResponse.
     */
    suspend fun getValidGCs(
        url: String,
        request: GetValidGCsRequest,
        options: HashMap<String, String>
    ): Response<GetValidGCsResponse>

    /**
     * Takes no request body, only the URL and a HashMap. The init result comes back as
     * InitJuspayResponse.
     */
    suspend fun initJustPay(
        url: String,
        options: HashMap<String, String>
    ): Response<InitJuspayResponse>

    /**
     * Returns PaymentOrderDetailResponse, a different type from the TransactionOrderDetailResponse
     * of getOrderDetail. The two order-detail calls are not interchangeable.
     */
    suspend fun getOrderDetailJuspay(
        url: String,
        params: HashMap<String, String>
    ): Response<PaymentOrderDetailResponse>

    /**
     * The request comes first and url second, unlike its siblings. A positional call written in
     * the usual order fails to compile, because the types differ, so named arguments keep call
     * sites readable.
     */
    suspend fun redirectTransactionMeta(
        redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        url: String,
        options: HashMap<String, String>,
    ): Response<RedirectTransactionMetaResponse>

    /**
     * Shares its request and response types with redirectTransactionMeta but takes no options map
     * at all.
     */
    suspend fun restoreTransactionMeta(
        redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        url: String
    ): Response<RedirectTransactionMetaResponse>

    /**
     * Read-only map in, TransactionOrderDetailResponse out.
     */
    suspend fun getOrderDetail(
        url: String,
        options: Map<String, String>
    ): Response<TransactionOrderDetailResponse>

    /**
     * Uses MicroCreateOrderRequest as the body but yields the shared CreateOrderResponse type.
     */
    suspend fun microCreateOrder(
        url: String,
        request: MicroCreateOrderRequest,
        options: Map<String, String>
    ): Response<CreateOrderResponse>

    /**
     * No body; returns PaymentOfferCtaForUserResponse.
     */
    suspend fun getPaymentOfferCta(
        url: String,
        options: Map<String, String>
    ): Response<PaymentOfferCtaForUserResponse>

    /**
     * request is nullable, so callers may pass null. Whether a body is then sent depends on the
     * implementation.
     */
    suspend fun fetchCreditScore(
        url: String,
        request: CreditScoreDetailRequest?,
        options: Map<String, String>
    ): Response<CreditReportDetailsResponse>

    /**
     * Typed OfferDetailsRequest body with a HashMap of options; it returns OfferDetailResponse.
     */
    suspend fun getOfferDetail(
        url: String,
        request: OfferDetailsRequest,
        options: HashMap<String, String>
    ): Response<OfferDetailResponse>


    /**
     * Returns OfferLiteResponse, separate from the fuller OfferDetailResponse of getOfferDetail.
     */
    suspend fun getOfferLite(
        url: String,
        options: Map<String, String>
    ): Response<OfferLiteResponse>

    /**
     * Trailing comma after options has no effect; the result is SlotResponseData.
     */
    suspend fun getSlotResult(
        url: String,
        options: Map<String, String>,
    ): Response<SlotResponseData>

    /**
     * Read-only map in, SubscriptionListResponse out.
     */
    suspend fun fetchSubscriptionList(
        url: String,
        options: Map<String, String>
    ): Response<SubscriptionListResponse>


    /**
     * Sends ClaimCashbackRequestModel and returns ClaimCashbackResponse.
     */
    suspend fun claimCashback(
        url: String,
        request: ClaimCashbackRequestModel,
        options: Map<String, String>
    ): Response<ClaimCashbackResponse>

    /**
     * Create counterpart of updateExternalSubscription, returning the same SubscriptionResponse.
     */
    suspend fun createExternalSubscription(
        url: String,
        request: ExternalSubscriptionRequestModel,
        options: Map<String, String>
    ): Response<SubscriptionResponse>


    /**
     * Pairs the V2 request model SavingDetailRequestV2 with the V2 response
     * SavingsDetailResponseV2.
     */
    suspend fun getSavingLedgerUsage(
        url: String,
        request: SavingDetailRequestV2,
        options: Map<String, String>
    ): Response<SavingsDetailResponseV2>

    /**
     * getTicketingSlotInfo, getTicketSlotFormDetails and getTicketBookingDetail are separate
     * calls, each with its own response type. No state connects them here.
     */
    suspend fun getTicketingSlotInfo(
        url: String,
        options: Map<String, String>,
    ): Response<TicketingSlotResponse>

    /**
     * Takes no body; form data for a slot comes back as TicketSlotFormDetailsResponse.
     */
    suspend fun getTicketSlotFormDetails(
        url: String,
        options: Map<String, String>,
    ): Response<TicketSlotFormDetailsResponse>

    /**
     * Returns TicketBookingDetailResponse; booking identifiers must travel in the URL or options.
     */
    suspend fun getTicketBookingDetail(
        url: String,
        options: Map<String, String>,
    ): Response<TicketBookingDetailResponse>

    /**
     * The only subscription-management call here with a request body,
     * SubscriptionManagementRequest.
     */
    suspend fun getSMDetails(
        url: String,
        request: SubscriptionManagementRequest,
        options: Map<String, String>
    ): Response<SubscriptionManagementDetailsResponse>

    /**
     * Bundle-pack listing with no body.
     */
    suspend fun getSMBundlePack(
        url: String,
        options: Map<String, String>
    ): Response<SMBundlePackResponse>

    /**
     * Top-up listing with no body; it returns SMTopUpResponse.
     */
    suspend fun getSMTopUp(
        url: String,
        options: Map<String, String>
    ): Response<SMTopUpResponse>


    /**
     * Returns GetCityDataResponse, the same type as getCityData, whereas getCitiesList returns a
     * different GetCitiesResponse.
     */
    suspend fun getUserCities(
        url: String,
        options: Map<String, String>
    ): Response<GetCityDataResponse>

    /**
     * Returns AddressConfigModel from the onboarding models.
     */
    suspend fun getAddressConfig(
        url: String,
        options: Map<String, String>
    ): Response<AddressConfigModel>


    /**
     * Returns the raw OkHttp ResponseBody without decoding. The caller reads it once and must
     * close it to release the connection.
     */
    suspend fun validateCode(
        url: String,
        options: HashMap<String, String>
    ): Response<ResponseBody>

    /**
     * Also yields an undecoded ResponseBody, so the same read-once and close rules apply.
     */
    suspend fun futureActivation(
        url: String,
        options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * Read-only map in, MelvoNiaResponseModel out.
     */
    suspend fun getMelvoNiaResponse(
        url: String,
        options: Map<String, String>
    ): Response<MelvoNiaResponseModel>

    /**
     * HashMap of options in, ReferralCampaignResponse out.
     */
    suspend fun getReferralCampaign(
        url: String,
        options: HashMap<String, String>
    ): Response<ReferralCampaignResponse>

    /**
     * Sends LinkRefereeRequest and returns LinkReferralResponse.
     */
    suspend fun linkReferee(
        url: String,
        request: LinkRefereeRequest,
        options: HashMap<String, String>
    ): Response<LinkReferralResponse>

    /**
     * Sends GeneratedCouponsRequest with a HashMap of options.
     */
    suspend fun getGeneratedCoupons(
        url: String,
        request: GeneratedCouponsRequest,
        options: HashMap<String, String>
    ): Response<GeneratedCouponsResponse>

    /**
     * Takes only the URL and a body, with no options map, unlike nearly every other method.
     */
    suspend fun fetchNextBillingDateForPlan(
        url: String,
        requestBody: FetchBillingDateRequestModel
    ): Response<FetchBillingDateResponseModel>

    /**
     * Returns ProductOrderDetailResponse from the paymentSummary models.
     */
    suspend fun getProductOrderDetails(
        url: String,
        options: Map<String, String>
    ): Response<ProductOrderDetailResponse>

    /**
     * HashMap of options in, RewardCatalogAPIResponse out.
     */
    suspend fun getRewardCatalogResponse(
        url: String,
        options: HashMap<String, String>
    ): Response<RewardCatalogAPIResponse>

    /**
     * Returns ReferralWidgetResponse.
     */
    suspend fun getReferralProfileResponse(
        url: String,
        options: HashMap<String, String>
    ): Response<ReferralWidgetResponse>

    /**
     * Read-only map in, RedeemedRewardsResponse out.
     */
    suspend fun getRedeemedRewards(
        url: String,
        options: Map<String, String>
    ): Response<RedeemedRewardsResponse>

    /**
     * No body; returns ProcessSavedPaymentsResponse.
     */
    suspend fun processSavedPayments(
        url: String,
        options: HashMap<String, String>
    ): Response<ProcessSavedPaymentsResponse>

    /**
     * Each invocation is a single request; any repetition, interval or stop condition belongs to
     * the caller.
     */
    suspend fun polling(
        url: String,
        options: HashMap<String, String>
    ): Response<PollingResponse>

    /**
     * Returns PollingConfigResponse, separate from the PollingResponse of polling.
     */
    suspend fun pollingConfig(
        url: String,
        options: HashMap<String, String>
    ): Response<PollingConfigResponse>

    /**
     * Returns a single PaymentOfferResponse, unlike getPaymentOffers, which returns a list.
     */
    suspend fun getPaymentOfferDetail(
        url: String,
        options: Map<String, String>
    ): Response<PaymentOfferResponse>

    /**
     * Read-only map in, GemsHistoryResponse out.
     */
    suspend fun getGemsHistory(
        url: String,
        options: Map<String, String>
    ): Response<GemsHistoryResponse>

    /**
     * Returns an undecoded ResponseBody, which the caller must close even when it ignores the
     * content.
     */
    suspend fun doMarkUserReadStories(
        url: String,
        markUserReadStoryRequest: MarkUserReadStoryRequest,
        options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * options accepts values of any type, not only strings.
     */
    suspend fun fetchUserReadStories(
        url: String,
        options: Map<String, Any>
    ): Response<ReadStoriesResponse>

    /**
     * Returns BannerViewPortResponse.
     */
    suspend fun getBannerViewportResponse(
        url: String,
        options: Map<String, String>
    ): Response<BannerViewPortResponse>

    /**
     * The body is a bare ArrayList rather than a wrapper object. body() is null on failure, so
     * check it before iterating.
     */
    suspend fun getTPXArchives(
        url: String,
        options: HashMap<String, String>
    ): Response<ArrayList<TPXArchive>>

    /**
     * Like fetchUserReadStories, this takes a Map<String, Any>.
     */
    suspend fun fetchAllStoryData(
        url: String,
        options: Map<String, Any>
    ): Response<AllStoryDataResponse>

    /**
     * The non-logged-in feed takes no body and returns UserFeedResponseNonLoggedIn.
     */
    suspend fun getNonLoggedInUserFeedResponse(
        url: String,
        options: Map<String, String>
    ): Response<UserFeedResponseNonLoggedIn>

    /**
     * The logged-in feed sends UserfeedHomeRequest and returns a different type,
     * UserFeedHomeResponse. Code handling both feeds needs two parsers.
     */
    suspend fun getUserFeedResponse(
        url: String,
        request: UserfeedHomeRequest,
        options: Map<String, String>
    ): Response<UserFeedHomeResponse>

    /**
     * Returns OlpBundleResponse.
     */
    suspend fun getOlpBundleDetail(
        url: String,
        options: Map<String, String>
    ): Response<OlpBundleResponse>


    /**
     * Returns the same Odp2CtaDetailsResponse as fetchODP2CtaDetails but takes no request body.
     */
    suspend fun getODP2DynamicData(
        url: String,
        options: HashMap<String, String>,
    ): Response<Odp2CtaDetailsResponse>


    /**
     * The body is a bare ArrayList of PaymentOffer; it is null when the response is unsuccessful.
     */
    suspend fun getPaymentOffers(
        url: String,
        options: HashMap<String, String>
    ): Response<ArrayList<PaymentOffer>>

    /**
     * request is typed Any, so the compiler accepts any object here. It must be something the
     * implementation can serialize.
     */
    suspend fun getBenefitsForUser(
        url: String,
        request: Any,
        options: HashMap<String, String>,
    ): Response<BenefitsListingResponse>

    /**
     * HashMap of options in, BenefitResponseData out.
     */
    suspend fun getBenefitsResponseData(
        url: String,
        options: HashMap<String, String>
    ): Response<BenefitResponseData>


    /**
     * Sends SearchBenefitRequest; the trailing comma after options is harmless.
     */
    suspend fun searchBenefits(
        url: String,
        request: SearchBenefitRequest,
        options: HashMap<String, String>,
    ): Response<SearchBenefitResponse>

    /**
     * Returns QuestionnaireModel, the same type getQuestionnaireById returns.
     */
    suspend fun getQuestionnaire(
        url: String,
        options: Map<String, String>
    ): Response<QuestionnaireModel>

    /**
     * Has no id parameter, so the id must be carried in the URL or the options map.
     */
    suspend fun getQuestionnaireById(
        url: String,
        options: Map<String, String>
    ): Response<QuestionnaireModel>

    /**
     * Sends QuestionnaireRequestModel and returns AnswerResponse.
     */
    suspend fun postQuestionnaire(
        url: String,
        request: QuestionnaireRequestModel,
        options: Map<String, String>
    ): Response<AnswerResponse>

    /**
     * The body is an untyped HashMap<String, Any>, so its keys and value types get no compile-time
     * checking.
     */
    suspend fun getEventUrl(
        url: String,
        request: HashMap<String, Any>,
        options: HashMap<String, String>,
    ): Response<SlikeEventResponse>

    /**
     * Returns a raw ResponseBody, which must be closed after use.
     */
    suspend fun sendEventDump(
        url: String,
        request: EventDumpRequest,
        options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * Sends MembershipActivationRequest and returns MembershipActivationResponse.
     */
    suspend fun requestMembershipActivation(
        url: String,
        request: MembershipActivationRequest,
        options: Map<String, String>
    ): Response<MembershipActivationResponse>

    /**
     * A distinct activation call with its own request and response types.
     */
    suspend fun requestActivation(
        url: String,
        request: ActivationRequest,
        options: Map<String, String>
    ): Response<ActivationResponse>

    /**
     * Sends LoginRequest and returns LoginResponse.
     */
    suspend fun loginRequest(
        url: String,
        request: LoginRequest,
        options: Map<String, String>
    ): Response<LoginResponse>

    /**
     * getOtpForCreditScore and verifyOtpForCreditScore share OtpRequestModel and both return a raw
     * ResponseBody. Only the URL tells them apart.
     */
    suspend fun getOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * url is nullable and the map is named params.
     */
    suspend fun fetchAccountDeactivationDisclaimer(
        url: String?,
        params: HashMap<String, String>,
    ): Response<AccountDeactivationDisclaimerResponse>

    /**
     * Returns MiddleWareGenericResponse.
     */
    suspend fun updateCouponState(
        url: String,
        request: CouponStateUpdateRequest,
        options: Map<String, String>
    ): Response<MiddleWareGenericResponse>

    /**
     * Mirrors fetchAccountDeactivationDisclaimer's signature, but the result is
     * AccountDeactivationResponse.
     */
    suspend fun executeDeactivateAccount(
        url: String?,
        params: HashMap<String, String>,
    ): Response<AccountDeactivationResponse>


    /**
     * Verification half of the OTP pair. Close its raw body after reading.
     */
    suspend fun verifyOtpForCreditScore(
        url: String,
        request: OtpRequestModel,
        options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * Sends a CreditUserProfile and returns UpdateCreditUserResponse.
     */
    suspend fun updateCreditUser(
        url: String,
        request: CreditUserProfile,
        options: Map<String, String>
    ): Response<UpdateCreditUserResponse>

    /**
     * Takes no body; everything goes through params.
     */
    suspend fun applyForCreditCard(
        url: String,
        params: HashMap<String, String>
    ): Response<ApplyCreditCardResponse>

    /**
     * Same url and params shape as applyForCreditCard; it returns FetchApplicationDetailsResponse.
     */
    suspend fun fetchApplicationDetails(url: String, params: HashMap<String, String>): Response<FetchApplicationDetailsResponse>

    /**
     * Returns GetCitiesResponse from data.model, a different type from the GetCityDataResponse of
     * the city-data calls.
     */
    suspend fun getCitiesList(
        url: String,
        options: HashMap<String, String>
    ): Response<GetCitiesResponse>

    /**
     * Returns GetPreferencesDataResponse, distinct from UserPreferenceResponse.
     */
    suspend fun getPreferencesData(
        url: String,
        options: Map<String, String>
    ): Response<GetPreferencesDataResponse>

    /**
     * Returns UserPreferenceResponse.
     */
    suspend fun getUserPreferences(
        url: String,
        options: Map<String, String>
    ): Response<UserPreferenceResponse>

    /**
     * Same return type as getUserCities.
     */
    suspend fun getCityData(
        url: String,
        options: Map<String, String>
    ): Response<GetCityDataResponse>

    /**
     * Read-only map in, PinCodeResponse out; any pin code must travel in the URL or the options.
     */
    suspend fun getPinCodeDetail(
        url: String,
        options: Map<String, String>
    ): Response<PinCodeResponse>


}
