/*
 * Declares the Retrofit contract the app uses to reach its backend. Each endpoint is a method
 * whose HTTP verb comes from its annotation, while the target address is passed at call time
 * through @Url, so one interface can serve many paths and hosts. Query parameters travel in a map
 * that the caller builds, and request bodies are objects or maps that Gson serializes. All methods
 * except download are suspend functions that return Response, so callers inspect the status and
 * the body themselves. The companion object builds the shared Retrofit instance (base URL, OkHttp
 * client, Gson conversion) from which an implementation of this interface is created.
 */
package com.bralatro.timesprimeandroid.data.api

import com.bralatro.timesprimeandroid.constants.UrlConstants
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
import com.bralatro.timesprimeandroid.utils.HttpClientInterceptor

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import app.usecase.Odp2DetailsUseCase

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BralaTroAPIService {

    @GET
    suspend fun fetchAllStoryData(
        @Url url: String,
        @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Response<AllStoryDataResponse>

    /**
     * This shares the Any-valued query map with fetchAllStoryData, so numeric or boolean
     * parameters can be passed without first converting them to String; the result is parsed into
     * ReadStoriesResponse instead.
     */
    @GET
    suspend fun fetchUserReadStories(
        @Url url: String,
        @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Response<ReadStoriesResponse>

    @POST
    suspend fun doMarkUserReadStories(
        @Url url: String,
        @Body request: MarkUserReadStoryRequest,
        @QueryMap options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * microCreateOrder, paymentOfferCreateOrder, createOrder and executeCreateOrderForSubs all
     * parse into CreateOrderResponse. Code that handles the created order can therefore be shared,
     * while each flow sends its own request model.
     */
    @POST
    suspend fun microCreateOrder(
        @Url url: String,
        @Body request: MicroCreateOrderRequest,
        @QueryMap options: Map<String, String>
    ): Response<CreateOrderResponse>

    /**
     * This differs from microCreateOrder only in its body type; Gson serializes
     * PaymentOfferCreateOrderRequest as the JSON payload.
     */
    @POST
    suspend fun paymentOfferCreateOrder(
        @Url url: String,
        @Body request: PaymentOfferCreateOrderRequest,
        @QueryMap options: Map<String, String>
    ): Response<CreateOrderResponse>

    /**
     * The query map is declared as HashMap, so a read-only map from mapOf will not compile here.
     * Entries are appended in HashMap iteration order, which is unspecified.
     */
    @GET
    suspend fun fetchApplicationDetails(
        @Url url: String,
        @QueryMap params: HashMap<String, String>
    ): Response<FetchApplicationDetailsResponse>

    /**
     * Validity is conveyed only through the HTTP status and the unparsed body, so callers must
     * check isSuccessful before reading body().
     */
    @GET
    suspend fun validateCode(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<ResponseBody>

    /**
     * getQuestionnaire and getQuestionnaireById have identical signatures and response types.
     * Which questionnaire comes back depends only on the url and query map the caller supplies.
     */
    @GET
    suspend fun getQuestionnaire(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<QuestionnaireModel>

    @GET
    suspend fun getQuestionnaireById(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<QuestionnaireModel>

    /**
     * getCityData and getUserCities both parse into GetCityDataResponse and differ only in the url
     * and parameters that callers pass.
     */
    @GET
    suspend fun getCityData(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<GetCityDataResponse>

    /**
     * The answers go as a JSON body built from QuestionnaireRequestModel, and the server's reply
     * is parsed into AnswerResponse.
     */
    @POST
    suspend fun postQuestionnaire(
        @Url url: String,
        @Body request: QuestionnaireRequestModel,
        @QueryMap options: Map<String, String>
    ): Response<AnswerResponse>

    @GET
    suspend fun processSavedPayments(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<ProcessSavedPaymentsResponse>

    @GET
    suspend fun getOfferLite(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<OfferLiteResponse>

    @GET
    suspend fun getOlpBundleDetail(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<OlpBundleResponse>

    /**
     * Each call performs exactly one request and returns one PollingResponse. Repeating the call
     * is up to the caller, and pollingConfig is a separate request that returns a
     * PollingConfigResponse.
     */
    @GET
    suspend fun polling(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<PollingResponse>

    @GET
    suspend fun pollingConfig(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<PollingConfigResponse>

    /**
     * This GET parses into the same GetSubscriptionDetailsResponse as the POST
     * getSubscriptionDetails, so both paths can feed the same handling code.
     */
    @GET
    suspend fun getTransactionList(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<GetSubscriptionDetailsResponse>

    @GET
    suspend fun getPinCodeDetail(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<PinCodeResponse>

    @GET
    suspend fun getAddressConfig(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<AddressConfigModel>

    @GET
    suspend fun getUserPreferences(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<UserPreferenceResponse>

    @GET
    suspend fun getPreferencesData(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<GetPreferencesDataResponse>

    @GET
    suspend fun getUserCities(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<GetCityDataResponse>

    @GET
    suspend fun getPaymentOfferDetail(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<PaymentOfferResponse>

    /**
     * All inputs travel in the query map because there is no body; the reply is parsed into
     * InitJuspayResponse.
     */
    @GET
    suspend fun initJustPay(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<InitJuspayResponse>

    /**
     * getOrderDetail and getOrderDetailJuspay fetch order details into two different models,
     * TransactionOrderDetailResponse and PaymentOrderDetailResponse. The caller picks one by the
     * url and the model it expects.
     */
    @GET
    suspend fun getOrderDetail(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<TransactionOrderDetailResponse>

    @GET
    suspend fun getOrderDetailJuspay(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<PaymentOrderDetailResponse>

    @GET
    suspend fun getProductOrderDetails(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<ProductOrderDetailResponse>

    /**
     * getUserDetails, getSubscriptionDetails, updateUserDetails and turnOffAutoDebit all send the
     * same GetAllPlansRequest body type. The server operation is selected only by the url passed,
     * so the wrong url sends an identical payload to a different action.
     */
    @POST
    suspend fun getUserDetails(
        @Url url: String,
        @Body request: GetAllPlansRequest,
        @QueryMap options: Map<String, String>
    ): Response<GetUserDetailsResponse>

    @POST
    suspend fun getSubscriptionDetails(
        @Url url: String,
        @Body request: GetAllPlansRequest,
        @QueryMap options: Map<String, String>
    ): Response<GetSubscriptionDetailsResponse>

    @POST
    suspend fun updateUserDetails(
        @Url url: String,
        @Body request: GetAllPlansRequest,
        @QueryMap options: Map<String, String>
    ): Response<UpdateUserResponse>

    @POST
    suspend fun turnOffAutoDebit(
        @Url url: String,
        @Body request: GetAllPlansRequest,
        @QueryMap options: Map<String, String>
    ): Response<ServerResponse>

    @POST
    suspend fun initSubscriptionService(
        @Url url: String,
        @Body request: InitSubscriptionRequest,
        @QueryMap options: Map<String, String>
    ): Response<InitSubscriptionResponse>

    /**
     * Both the body and the query map are untyped maps. Gson writes the body as a JSON object
     * whose values are serialized by their runtime types, and each query value is turned into text
     * with toString.
     */
    @POST
    suspend fun createOrder(
        @Url url: String,
        @Body options: Map<String, Any>,
        @QueryMap params: Map<String, Any>
    ): Response<CreateOrderResponse>

    @POST
    suspend fun fetchMissingOffers(
        @Url url: String,
        @Body request: HomePageRequestModel,
        @QueryMap options: Map<String, String>
    ): Response<HomePageAdditionalWidgets>

    @POST
    suspend fun fetchCreditScore(
        @Url url: String,
        @Body request: CreditScoreDetailRequest?,
        @QueryMap options: Map<String, String>
    ): Response<CreditReportDetailsResponse>

    /**
     * Sending and verifying the OTP share OtpRequestModel and both return a raw body. The outcome
     * is read from the status code and errorBody rather than from a parsed model.
     */
    @POST
    suspend fun getOtpForCreditScore(
        @Url url: String,
        @Body request: OtpRequestModel?,
        @QueryMap options: Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun verifyOtpForCreditScore(
        @Url url: String,
        @Body request: OtpRequestModel?,
        @QueryMap options: Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun updateCreditUser(
        @Url url: String,
        @Body request: CreditUserProfile?,
        @QueryMap options: Map<String, String>
    ): Response<UpdateCreditUserResponse>

    @POST
    suspend fun applyForCreditCard(
        @Url url: String,
        @QueryMap params: HashMap<String, String>
    ): Response<ApplyCreditCardResponse>

    @GET
    suspend fun getSlotsResult(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<SlotResponseData>

    @GET
    suspend fun getTicketingSlotInfo(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<TicketingSlotResponse>

    @GET
    suspend fun getTicketBookingDetail(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<TicketBookingDetailResponse>

    @GET
    suspend fun getTicketSlotFormDetails(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<TicketSlotFormDetailsResponse>

    @POST
    suspend fun executeCreateOrderForSubs(
        @Url url: String?,
        @Body request: SubsCreateOrderRequestBody,
        @QueryMap options: HashMap<String, String>
    ): Response<CreateOrderResponse>

    @GET
    suspend fun fetchCreditCards(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<FetchCardsResponse>

    @GET
    suspend fun fetchCreditCardDetails(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Response<FetchCardDetailResponse>

    /**
     * This mutating POST carries no body; the account to act on and any options must be identified
     * through the query parameters.
     */
    @POST
    suspend fun executeDeactivateAccount(
        @Url url: String?,
        @QueryMap params: HashMap<String, String>
    ): Response<AccountDeactivationResponse>

    @GET
    suspend fun fetchAccountDeactivationDisclaimer(
        @Url url: String?,
        @QueryMap params: HashMap<String, String>
    ): Response<AccountDeactivationDisclaimerResponse>

    @POST
    suspend fun getGeneratedCoupons(
        @Url url: String,
        @Body request: GeneratedCouponsRequest,
        @QueryMap options: Map<String, String>
    ): Response<GeneratedCouponsResponse>

    @POST
    suspend fun getValidGCService(
        @Url url: String,
        @Body request: GetValidGCsRequest,
        @QueryMap options: Map<String, String>
    ): Response<GetValidGCsResponse>

    /**
     * createExternalSubscription, updateExternalSubscription and deleteSubscription all parse into
     * SubscriptionResponse, so one handler can process every result. The delete variant carries
     * only query parameters.
     */
    @POST
    suspend fun createExternalSubscription(
        @Url url: String,
        @Body request: ExternalSubscriptionRequestModel,
        @QueryMap options: Map<String, String>,
    ): Response<SubscriptionResponse>

    @POST
    suspend fun updateExternalSubscription(
        @Url url: String,
        @Body request: UpdateSubscriptionRequestModel,
        @QueryMap options: Map<String, String>
    ): Response<SubscriptionResponse>

    @POST
    suspend fun deleteSubscription(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<SubscriptionResponse>

    @GET
    suspend fun fetchSubscriptionList(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<SubscriptionListResponse>

    @POST
    suspend fun claimCashback(
        @Url url: String,
        @Body request: ClaimCashbackRequestModel,
        @QueryMap options: Map<String, String>
    ): Response<ClaimCashbackResponse>

    @GET
    suspend fun fetchExternalSubscriptionPlans(
        @Url url: String, @QueryMap options: Map<String, String>
    ): Response<SubscriptionPlansResponse>

    @GET
    suspend fun fetchExternalSubscriptionDetails(
        @Url url: String, @QueryMap options: Map<String, String>
    ): Response<ExternalSubscriptionDetailResponse>

    /**
     * Unlike the GET calls beside it, this sends a SubscriptionManagementRequest JSON body along
     * with the query map and parses into SubscriptionManagementDetailsResponse.
     */
    @POST
    suspend fun getSMDetails(
        @Url url: String,
        @Body requestBody: SubscriptionManagementRequest,
        @QueryMap options: Map<String, String>
    ): Response<SubscriptionManagementDetailsResponse>

    @GET
    suspend fun getSMBundlePack(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<SMBundlePackResponse>

    @GET
    suspend fun getSMTopUp(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<SMTopUpResponse>

    @GET
    suspend fun getCities(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<GetCitiesResponse>

    @POST
    suspend fun redirectTransactionMeta(
        @Body redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<RedirectTransactionMetaResponse>

    /**
     * There is no query map, so any parameter this endpoint needs must already be encoded in the
     * url string passed in.
     */
    @POST
    suspend fun restoreTransactionMeta(
        @Body redirectTransactionMetaRequest: RedirectTransactionMetaRequest,
        @Url url: String
    ): Response<RedirectTransactionMetaResponse>

    @GET
    fun download(
        @Url fileUrl: String?,
        @QueryMap request: HashMap<String, String>
    ): Call<ResponseBody?>

    /**
     * The logged-out feed is a plain GET driven only by the query map. The logged-in feed below
     * posts a UserfeedHomeRequest body and parses into a different model.
     */
    @GET
    suspend fun getNonLoggedInUserFeedResponse(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<UserFeedResponseNonLoggedIn>

    @POST
    suspend fun getUserFeedResponse(
        @Url url: String,
        @Body request: UserfeedHomeRequest,
        @QueryMap options: Map<String, String>
    ): Response<UserFeedHomeResponse>

    //Requesting activation for the User
    @POST
    suspend fun requestActivation(
        @Url url: String,
        @Body request: ActivationRequest,
        @QueryMap options: Map<String, String>
    ): Response<ActivationResponse>

    //Requesting activation for the User
    @POST
    suspend fun requestMembershipActivation(
        @Url url: String?,
        @Body request: MembershipActivationRequest,
        @QueryMap options: Map<String, String>
    ): Response<MembershipActivationResponse>

    /**
     * getODP2DynamicData and getODP2CtaDetails both parse into Odp2CtaDetailsResponse. The first
     * is a GET with only query parameters; the second is a POST that also carries a body.
     */
    @GET
    suspend fun getODP2DynamicData(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<Odp2CtaDetailsResponse>


    @POST
    suspend fun getODP2CtaDetails(
        @Url url: String,
        @QueryMap options: Map<String, String>,
        @retrofit2.http.Body reqBody: Odp2DetailsUseCase.ODP2CtaDetailsRequestBody
    ): Response<Odp2CtaDetailsResponse>


    @GET
    suspend fun getODP2OfferDetails(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<Odp2OfferDetailsResponse>

    /**
     * The savings lookup is a POST because its SavingDetailRequestV2 criteria travel as a JSON
     * body, and the reply is parsed into SavingsDetailResponseV2.
     */
    @POST
    suspend fun getSavingLedgerUsage(
        @Url url: String,
        @retrofit2.http.Body request: SavingDetailRequestV2,
        @QueryMap options: Map<String, String>
    ): Response<SavingsDetailResponseV2>

    @POST
    suspend fun getOfferDetail(
        @Url url: String,
        @Body request: OfferDetailsRequest,
        @QueryMap options: Map<String, String>
    ): Response<OfferDetailResponse>

    /**
     * getMysteryOffer reads an offer and claimMysteryOffer posts a ClaimRequest for it. The two
     * are independent requests, so ordering them is the caller's job.
     */
    @GET
    suspend fun getMysteryOffer(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<MysteryOfferResponse>

    @POST
    suspend fun claimMysteryOffer(
        @Url url: String,
        @Body request: ClaimRequest, @QueryMap options: Map<String, String>
    ): Response<ClaimOfferResponse>

    @POST
    suspend fun futureActivation(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<ResponseBody>

    @GET
    suspend fun getBannerViewportResponse(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<BannerViewPortResponse>

    @POST
    suspend fun getBenefitsResponseData(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<BenefitResponseData>

    /**
     * The body is a HashMap<String, Any> that Gson writes as a JSON object, with each value
     * serialized according to its runtime type.
     */
    @POST
    suspend fun getEventUrl(
        @Url url: String,
        @Body request: HashMap<String, Any>,
        @QueryMap options: Map<String, String>
    ): Response<SlikeEventResponse>

    @POST
    suspend fun loginRequest(
        @Url url: String,
        @Body request: LoginRequest,
        @QueryMap options: Map<String, String>,
    ): Response<LoginResponse>

    @GET
    suspend fun getMelvoNiaResponse(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<MelvoNiaResponseModel>

    /**
     * The referral and reward reads (profile, catalog, gems history, redeemed rewards) are all
     * GETs whose inputs travel in the query map, each parsing into its own model.
     */
    @GET
    suspend fun getReferralProfileResponse(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<ReferralWidgetResponse>

    @GET
    suspend fun getRewardCatalogResponse(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<RewardCatalogAPIResponse>

    @GET
    suspend fun getGemsHistory(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<GemsHistoryResponse>

    @GET
    suspend fun getRedeemedRewards(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<RedeemedRewardsResponse>

    @GET
    suspend fun getPaymentOffers(
        @Url url: String,
        @QueryMap options: HashMap<String, String>?
    ): Response<ArrayList<PaymentOffer>>

    @GET
    suspend fun getPaymentOfferCta(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<PaymentOfferCtaForUserResponse>

    /**
     * As with getPaymentOffers, the nullable query map must still be non-null when the call is
     * made, or Retrofit throws while building the request.
     */
    @POST
    suspend fun linkRefereeToReferrer(
        @Url url: String,
        @Body request: LinkRefereeRequest,
        @QueryMap options: Map<String, String>?,
    ): Response<LinkReferralResponse>

    @GET
    suspend fun getReferralCampaign(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Response<ReferralCampaignResponse>

    /**
     * Events go out as an EventDumpRequest body, and the raw reply is returned unparsed, so
     * callers decide from the status code alone.
     */
    @POST
    suspend fun sendEventDump(
        @Url url: String,
        @Body request: EventDumpRequest,
        @QueryMap options: Map<String, String>,
    ): Response<ResponseBody>

    @POST
    suspend fun searchBenefits(
        @Url url: String,
        @Body request: SearchBenefitRequest,
        @QueryMap options: Map<String, String>
    ): Response<SearchBenefitResponse>

    /**
     * The body is typed Any, so nothing about its shape is checked at compile time. Gson's adapter
     * for Object serializes by the value's runtime class, so any Gson-serializable object can be
     * sent.
     */
    @POST
    suspend fun getBenefitsForUser(
        @Url url: String,
        @Body request: Any,
        @QueryMap options: Map<String, String>
    ): Response<BenefitsListingResponse>

    @POST
    suspend fun updateCouponState(
        @Url url: String,
        @Body request: CouponStateUpdateRequest,
        @QueryMap options: Map<String, String>
    ): Response<MiddleWareGenericResponse>

    /**
     * The query values are Any and are written with toString, while the typed
     * PreOrderDetailsRequestBody becomes the JSON body. The reply is parsed into
     * GetPreOrderDetailsV2Response, unlike the map-bodied getPreOrderDetail below.
     */
    @POST
    suspend fun executeGetPreOrderDetailsV2(
        @Url url: String?,
        @Body request: PreOrderDetailsRequestBody,
        @QueryMap params: HashMap<String, Any>,
    ): Response<GetPreOrderDetailsV2Response>

    @GET
    suspend fun executeGetPlanDetails(
        @Url url: String?,
        @QueryMap params: HashMap<String, String>,
    ): Response<PlanDetailsResponse>

    /**
     * The mutable body map is serialized by Gson as a JSON object, and this variant parses into
     * PreOrderDetailResponse rather than the V2 model.
     */
    @POST
    suspend fun getPreOrderDetail(
        @Url url: String,
        @Body options: MutableMap<String, Any>,
        @QueryMap params: Map<String, String>
    ): Response<PreOrderDetailResponse>

    /**
     * Like restoreTransactionMeta, this has no query map, so only the url and the
     * FetchBillingDateRequestModel body reach the server.
     */
    @POST
    suspend fun fetchNextBillingDateForPlan(
        @Url url: String,
        @retrofit2.http.Body requestBody: FetchBillingDateRequestModel
    ): Response<FetchBillingDateResponseModel>

    /**
     * The property is initialized once, when the companion is first accessed. Every service
     * created from it therefore shares the same OkHttp client and Gson converter.
     */
    companion object {

        // Retrofit.Builder.baseUrl throws IllegalArgumentException if the constant does not parse
        // as an HTTP URL or has a path that does not end in a slash, which would fail companion
        // initialization. Retrofit's built-in converters handle ResponseBody return types before
        // Gson is consulted, so raw-body methods are never parsed.
        val retrofit = Retrofit.Builder()
            .baseUrl(UrlConstants.GW_NC_OMS_BASE_URL)
            .client(HttpClientInterceptor.okHttpClient)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
    }
}
