/*
 * Loads the details of one offer and keeps the state of its coupons, membership activation,
 * cashback and subscription slot, which an offer detail screen can read and observe. Each request
 * method runs on the IO dispatcher, checks the network, builds a request through DataUtils, calls
 * one use case and posts Loading, then Success or ApiError, to its own LiveData. getOfferDetails
 * must succeed first, because it sets offersDTO and subOfferName, which later requests and the
 * coupon helpers read. The coupon methods then keep couponList, generatedCouponList,
 * lastCouponStatus, activeCouponsCount and savings in step as coupons are generated.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.ActivationRequestUseCase
import app.usecase.CashbackCouponUseCase
import app.usecase.EventUrlUseCase
import app.usecase.MembershipActivationUseCase
import app.usecase.OfferDetailUseCase
import app.usecase.UpdateCouponStateUseCase
import app.usecase.UpdateExternalSubscriptionUseCase
import com.google.android.gms.common.util.CollectionUtils
import com.bralatro.timesprimeandroid.constants.SuggestedEventStatus
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackResponse
import com.bralatro.timesprimeandroid.data.model.ClaimOfferResponse
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.OfferSubscriptionDetailModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.ActivationResponse
import com.bralatro.timesprimeandroid.models.Coupon
import com.bralatro.timesprimeandroid.models.CouponDialogModel
import com.bralatro.timesprimeandroid.models.GenerateCoupons
import com.bralatro.timesprimeandroid.models.GeneratedCouponsResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.MembershipActivationResponse
import com.bralatro.timesprimeandroid.models.MembershipStatus
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse
import com.bralatro.timesprimeandroid.models.OfferDetailResponse
import com.bralatro.timesprimeandroid.models.RecentViewedOffer
import com.bralatro.timesprimeandroid.models.SlikeEventResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.models.userfeed.offer.SubOfferCTA
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.userfeed.XclusivePresenter
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.net.MalformedURLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Each injected use case serves a single request method: offer detail, coupon generation and
 * cashback claim, event URL, membership activation, offer activation, coupon state update and
 * subscription slot update. The application is kept so that KtxUtils.isNetworkAvailable can be
 * checked before every request.
 */
class OfferDetailViewModel(
    internal val app: Application,
    private val getOfferDetailUsecase: OfferDetailUseCase,
    private val getGeneratedCouponsUsecase: CashbackCouponUseCase,
    private val getEventUrlUsecase: EventUrlUseCase,
    private val requestMembershipActivationUsecase: MembershipActivationUseCase,
    private val requestActivationUsecase: ActivationRequestUseCase,
    internal val updateCouponStateUsecase: UpdateCouponStateUseCase,
    private val updateSubscriptionUseCase: UpdateExternalSubscriptionUseCase
) : AndroidViewModel(app) {

    /**
     * Set only by updateCardTypeCouponFlag, true when the offer's extraInfoMap holds a non-blank
     * "isCardType" value; it is copied into the dialog model built by couponModel.
     */
    var isCardTypeCoupon: Boolean = false
    /**
     * Set by updateLinkTypeCouponFlag, true only when extraInfoMap "linkType" equals "true",
     * ignoring case.
     */
    var isLinkTypeCoupon: Boolean = false
    /**
     * Taken from the sub-offer of each successful detail response; a null flag becomes false.
     */
    var isOutOfStock: Boolean = false
    /**
     * These three are filled from extraInfoMap by updateCardTypeCouponFlag and are read only by
     * couponModel. Number and pin fall back to "NUMBER:" and "PIN:" when their keys are blank.
     */
    private var cardCouponRegex: String? = null
    private var cardTypeNumber: String? = null
    private var cardTypePin: String? = null

    /**
     * Replaced by the offerActivated flag of each successful detail response, and set to true by
     * constantCouponGenerated as soon as it starts.
     */
    var isConstantCouponActivated: Boolean? = false
    /**
     * Both come from the generateCoupons block of the detail response, and generateCoupon updates
     * them after a successful generation. isCouponGenerated reflects only the first coupon in
     * couponList.
     */
    var canGenerateCoupon: Boolean? = false
    var isCouponGenerated: Boolean? = false
    /**
     * Set to false after a successful membership activation, coupon generation or cashback claim;
     * initData sets it back to true.
     */
    var reloadPage: Boolean = true

    var campaignId: String? = null
    var campaignName: String? = null
    /**
     * True only when extraInfoMap "hideCoupon" equals "true", ignoring case; recomputed on each
     * successful detail load.
     */
    var hideCoupon: Boolean = false

    /**
     * Holds "NA", "Expired" or "Active". findLastCouponStatus derives it from the first generated
     * coupon, and generateCoupon sets it to "Active".
     */
    var lastCouponStatus: String = "NA"
    /**
     * The number of generated coupons that are neither expired nor CONSUMED, recomputed by
     * findActiveCount.
     */
    var activeCouponsCount: Int = 0

    var transitionName: String? = null
    var imageBeforeAPI: String? = null

    var originSource: String? = null
    var parentActivity:String?=null
    var deepLink: String? = null
    /**
     * Caches isValidUrl() for the current deepLink. It is recomputed wherever deepLink may change,
     * and couponModel passes it to the dialog.
     */
    var isValidURL: Boolean = false
    var imageLoaded = false
    var constantCouponCode: String? = null
    var companyColor: String? = null
    var offersDTO: OffersDTO? = null 
    var membershipStatus: MembershipStatus? = null
    var generateCoupons: GenerateCoupons? = null
    var subOfferCTA: SubOfferCTA? = null
    /**
     * couponList holds every coupon of the sub-offer from the detail response. generatedCouponList
     * is the subset with isGenerated set, and generateCoupon appends to it, so its size can differ
     * from the generated count in couponList.
     */
    var couponList: ArrayList<Coupon>? = null
    private var subOfferName: String? = null
    var generatedCouponList: ArrayList<Coupon>? = null
    var nextAvailableDate: String? = null
    /**
     * The running savings total. It starts from the coupon tracker on a detail load, or 0 when
     * there is none, and each successful activation or generation adds to it.
     */
    var savings: Long? = null
    var couponType: String? = null
    private var gemsModel: GemsModel? = null
    /**
     * Candidate offers for the suggested list. Only updatedXclusiveMinusCurrentAndMissed reads
     * them, through a filter.
     */
    var tpxOffers = ArrayList<OffersDTO>()
    /**
     * The pending job of start3SecTimer, kept so that a later start or stopTimer can cancel it.
     */
    private var timer: Job? = null

    /**
     * Each request method posts to exactly one of these, except claimCashback, which routes popup
     * errors to lvGeneratedCouponsResponse. postValue is used because the coroutines run on the IO
     * dispatcher; LiveData then delivers only the latest value posted before the main thread runs,
     * so a Loading value may be skipped.
     */
    val lvSlikeEventResponse = MutableLiveData<Resource<SlikeEventResponse>>()
    val lvOfferDetailResponse = MutableLiveData<Resource<OfferDetailResponse>>()
    val lvGeneratedCouponsResponse = MutableLiveData<Resource<GeneratedCouponsResponse>>()
    val lvMembershipActivationResponse =
        MutableLiveData<Resource<MembershipActivationResponse>>()
    val lvActivationResponse =
        MutableLiveData<Resource<ActivationResponse>>()
    val lvUpdateCouponState =
        MutableLiveData<Resource<MiddleWareGenericResponse>>()

    /**
     * Receives Unit from start3SecTimer when three seconds pass without a cancel.
     */
    val timerCallback = MutableLiveData<Unit>()

    /**
     * Sent with the offer detail, coupon generation and cashback claim requests.
     */
    var offerEntryPoint = OfferEntryPoint.DEFAULT

    /**
     * The mutable backing fields are private, and the public LiveData views expose only reads.
     */
    private var _lvCreateSubscription: MutableLiveData<Resource<SubscriptionResponse>> =
        MutableLiveData()
    var lvCreateSubscription: LiveData<Resource<SubscriptionResponse>> =
        _lvCreateSubscription

    private var _lvClaimCashbackResponse: MutableLiveData<Resource<ClaimCashbackResponse>> = MutableLiveData()
    var lvClaimCashbackResponse: LiveData<Resource<ClaimCashbackResponse>> =
        _lvClaimCashbackResponse

    var claimOfferResponse: ClaimOfferResponse? = null

    /**
     * Rebuilds generatedCouponList from couponList, keeping only entries with isGenerated, then
     * refreshes the two values derived from it. An empty or null couponList leaves an empty,
     * non-null list.
     */
    private fun fetchGeneratedList() {
        // A fresh list is assigned so that coupons appended by earlier generateCoupon calls are
        // dropped on reload.
        generatedCouponList = ArrayList()
        if (!CollectionUtils.isEmpty(couponList)) {
            couponList?.let {
                for (coupon in it) {
                    if (coupon.isGenerated) {
                        generatedCouponList?.add(coupon)
                    }
                }
            }
        }
        Logger.error("generatedCouponList " + generatedCouponList)
        // Both calls read generatedCouponList, so they must come after it is rebuilt.
        findLastCouponStatus()
        findActiveCount()
    }

    /**
     * Picks the CTA of the current sub-offer from the response's map keyed by sub-offer name, so
     * subOfferName must be set first. deepLink is replaced even when no CTA is found, and
     * isValidURL is recomputed from it.
     */
    private fun fetchSubOfferCta(response: OfferDetailResponse?) {
        subOfferCTA = response?.userSubOfferCTAs?.let {
            it.get(subOfferName)
        }
        deepLink = subOfferCTA?.dlUrl
        isValidURL = isValidUrl()
        Logger.error("deeplink = $deepLink")
    }

    /**
     * Only the first generated coupon is checked. For example, a list whose first entry has
     * isExpired true gives "Expired", even when later entries are active. An empty list gives
     * "NA".
     */
    private fun findLastCouponStatus() {
        lastCouponStatus =
            when (CollectionUtils.isEmpty(generatedCouponList)) {
                true -> "NA"
                else ->
                    when (generatedCouponList?.get(0)?.isExpired) {
                        true -> "Expired"
                        false -> "Active"
                        else -> "NA"
                    }
            }
    }

    /**
     * A null deepLink is checked as an empty string, so it yields false. A URL must pass both
     * URLUtil.isValidUrl and the WEB_URL pattern to count as valid.
     */
    private fun isValidUrl(): Boolean {
        Logger.error("urlString " + deepLink)
        try {
            return URLUtil.isValidUrl(deepLink ?: "")
                    && Patterns.WEB_URL.matcher(deepLink ?: "").matches()
        } catch (e: MalformedURLException) {
        }
        return false
    }

    /**
     * An offer is kept unless its suggested event status is MISSED or its name equals the current
     * offer's name, ignoring case. When both names are null they count as equal, so the offer is
     * left out.
     */
    private fun isXclusiveEligibleInRV(offer: OffersDTO?): Boolean {
        val present: XclusivePresenter =
            XclusivePresenter.getInstance()
        return present.getSuggestedEventStatus(offer?.extraInfoMap) != SuggestedEventStatus.MISSED
                && !offersDTO?.name.equals(offer?.name, true)
    }

    /**
     * Stores the current offer in the persisted recently viewed map, keyed by company name. It
     * does nothing when offersDTO is null or its name or company name is blank.
     */
    private fun setRecentlyViewedOffer() {
        if(offersDTO!=null){
            if (StringUtils.isNotBlank(offersDTO?.name)
                && StringUtils.isNotBlank(offersDTO?.companyName)
            ) {
                val recentViewedOffer = RecentViewedOffer()
                recentViewedOffer.logo = offersDTO?.logoUrl
                recentViewedOffer.category = offersDTO?.category
                // The display name prefers extraInfoMap "displayName" and falls back to the
                // company name when that value is empty or missing.
                if (StringUtils.isNotEmpty(offersDTO?.extraInfoMap?.get("displayName"))) {
                    recentViewedOffer.offerDisplayName =
                        offersDTO?.extraInfoMap?.get("displayName")
                } else {
                    recentViewedOffer.offerDisplayName = offersDTO?.companyName
                }
                recentViewedOffer.offerName = offersDTO?.name
                recentViewedOffer.companyColor = companyColor
                recentViewedOffer.coverImgUrl = offersDTO?.coverImageUrl
                recentViewedOffer.extraInfoMap = offersDTO?.extraInfoMap
                recentViewedOffer.journeyType = offersDTO?.journeyType
                recentViewedOffer.subOfferType = offersDTO?.subOfferType

                val manager = PreferencesManager.getInstance()
                // When nothing is stored yet, a new empty map is used, so the first view still
                // gets saved.
                var recentlyViewedOffersLHM = manager.getRecentOffersLinkedHashmap("RECENTLY_VIEWED_OFFERS")
                    ?: LinkedHashMap()

                // In a LinkedHashMap, putting an existing key keeps its old position. Removing it
                // first moves the offer to the end of the insertion order, so the latest view is
                // last.
                recentlyViewedOffersLHM.remove(offersDTO?.companyName)
                recentlyViewedOffersLHM[offersDTO?.companyName] = recentViewedOffer

                manager.setObject(recentlyViewedOffersLHM, "RECENTLY_VIEWED_OFFERS")
            }
        }
    }

    /**
     * Reads the card-type settings from the current offersDTO, so it must run after offersDTO is
     * replaced. Any non-blank "isCardType" value turns the flag on; its text is kept in
     * cardCouponRegex.
     */
    private fun updateCardTypeCouponFlag() {
        cardCouponRegex = offersDTO?.extraInfoMap?.get("isCardType")
        cardTypeNumber =
            if (StringUtils.isNotBlank(offersDTO?.extraInfoMap?.get("cardTypeNumber"))) offersDTO?.extraInfoMap?.get(
                "cardTypeNumber"
            ) else "NUMBER:"
        cardTypePin =
            if (StringUtils.isNotBlank(offersDTO?.extraInfoMap?.get("cardTypePin"))) offersDTO?.extraInfoMap?.get(
                "cardTypePin"
            ) else "PIN:"
        if (StringUtils.isNotBlank(cardCouponRegex)) {
            Logger.error("::: setting isCardTypeCoupon flag to true")
            isCardTypeCoupon = true
        } else {
            Logger.error("::: setting isCardTypeCoupon flag to false")
            isCardTypeCoupon = false
        }
    }

    /**
     * Copies the coupons and the generate-next flag from generateCoupons, then derives the
     * generated subset, last status and active count through fetchGeneratedList. It must run after
     * generateCoupons is assigned.
     */
    private fun updateGeneratedCouponData() {
        couponList = generateCoupons?.coupons
        canGenerateCoupon = generateCoupons?.isGenerateNext
        // An empty or null couponList gives false. Otherwise the first coupon's isGenerated is
        // used, and it may be null when the list is null.
        isCouponGenerated = when (CollectionUtils.isEmpty(couponList)) {
            true -> false
            else -> couponList?.get(0)?.isGenerated
        }
        fetchGeneratedList()
    }

    /**
     * Any value other than "true", ignoring case, including a missing key, clears the flag.
     */
    private fun updateHideCouponFlag() {
        val hideCouponValue = offersDTO?.extraInfoMap?.get("hideCoupon")
        if (hideCouponValue != null && hideCouponValue.equals("true", true)) {
            Logger.error("::: setting hideCoupon flag to true")
            hideCoupon = true
        } else {
            Logger.error("::: setting hideCoupon flag to false")
            hideCoupon = false
        }
    }

    /**
     * Works like updateHideCouponFlag but reads the "linkType" key into isLinkTypeCoupon.
     */
    private fun updateLinkTypeCouponFlag() {
        val linkTypeValue = offersDTO?.extraInfoMap?.get("linkType")
        if (linkTypeValue != null && linkTypeValue.equals("true", true)) {
            Logger.error("::: setting hideCoupon flag to true")
            isLinkTypeCoupon = true
        } else {
            Logger.error("::: setting hideCoupon flag to false")
            isLinkTypeCoupon = false
        }
    }

    /**
     * Activates the membership of the current sub-offer and returns the launched Job. Like every
     * request here, each outcome ends in one post to lvMembershipActivationResponse: Success, or
     * ApiError with the server message or a generic text. Other ApiResult types post nothing after
     * Loading.
     */
    fun activateMembership(userDetailsResponse: GetUserDetailsResponse?) =
        viewModelScope.launch(Dispatchers.IO) {
            lvMembershipActivationResponse.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(app)) {
                    val request = DataUtils.getInstance()
                        .getMembershipActivationRequest(subOfferName, userDetailsResponse)
                    val url =
                        DataUtils.getApiUrl(
                            "activateMembership",
                            UrlConstants.GW_NC_BASE_URL + "prime/prime/membership/activate"
                        )
                    when (val response = requestMembershipActivationUsecase.execute(
                        url,
                        request,
                        DataUtils.getInstance()
                            .getQueryMapIfEligible("activateMembership")
                    )) {
                        is ApiResult.ApiSuccess -> {
                            // A response counts as successful only when isSuccess is true; false
                            // or null both take the error branch with the server's message.
                            if (response.value?.isSuccess == true) {
                                membershipStatus = response.value?.membershipStatus
                                reloadPage = false
                                // The response's savings are added to the running total, which
                                // starts from 0 when it was null. For example, 150 stored plus 50
                                // returned gives 200.
                                savings = (savings ?: 0L) + response.value?.savings!!
                                // The deep link is replaced only by a non-blank dlUrl, so an empty
                                // value keeps the link from the detail load. Validity is rechecked
                                // either way.
                                if (StringUtils.isNotBlank(response.value?.dlUrl)
                                ) {
                                    deepLink = response.value?.dlUrl
                                }
                                isValidURL = isValidUrl()
                                lvMembershipActivationResponse.postValue(
                                    Resource.Success(
                                        data = response.value
                                    )
                                )
                            } else {
                                with(
                                    response.value?.responseMessage
                                        ?: "Oops! Something went wrong"
                                ) {
                                    lvMembershipActivationResponse.postValue(
                                        Resource.ApiError(
                                            ErrorResponse(this)
                                        )
                                    )
                                }
                            }
                        }

                        is ApiResult.ApiGenericError -> {
                            with(
                                response.error?.responseMessage
                                    ?: "Oops! Something went wrong"
                            ) {
                                lvMembershipActivationResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(this)
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                } else {
                    // Without a network the generic message is posted rather than a
                    // network-specific code.
                    lvMembershipActivationResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "Oops! Something went wrong"
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown inside the request, such as from building the request or
                // parsing, ends as the same generic error, so the observer always gets a final
                // value.
                lvMembershipActivationResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
            }
        }

    /**
     * True only when both lists are non-empty, have the same size and every non-expired generated
     * coupon is CONSUMED, ignoring case. For example, three coupons all generated, two expired and
     * one CONSUMED give true; one ASSIGNED and not expired gives false.
     */
    fun allCouponsConsumedExpired(): Boolean {
        return when (!CollectionUtils.isEmpty(couponList) && !CollectionUtils.isEmpty(generatedCouponList)) {
            true -> when (couponList?.size == generatedCouponList?.size) {
                true -> {
                    var flag = true
                    generatedCouponList?.forEach {
                        if (!it.isExpired) {
                            // return@breaking leaves only the run block, so forEach goes on to the
                            // next coupon, but once flag is false nothing sets it back to true.
                            run breaking@{
                                if (!("CONSUMED".equals(it.couponState, true))) {
                                    flag = false
                                    return@breaking
                                }
                            }
                        }
                    }
                    flag
                }
                else -> false
            }
            else -> false
        }
    }

    /**
     * Claims the cashback of the given offer id and returns the launched Job. With no network it
     * posts the code "INTERNET_LOST" instead of the generic message.
     */
    fun claimCashback(offerId: Int) = viewModelScope.launch(Dispatchers.IO) {
        _lvClaimCashbackResponse.postValue(Resource.Loading())

        try {
            when (KtxUtils.isNetworkAvailable(app)) {
                false ->
                    _lvClaimCashbackResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse("INTERNET_LOST")
                        )
                    )
                else -> {
                    val request =
                        DataUtils.getInstance()
                            .claimCashbackRequest(offerId, offerEntryPoint)
                    val url =
                        DataUtils.getApiUrl(
                            "claimCashback",
                            UrlConstants.GW_NC_BASE_URL + "prime/prime/cashback/claim"
                        )
                    val value =
                        getGeneratedCouponsUsecase.claimCashback(
                            url,
                            request,
                            DataUtils.getInstance()
                                .getQueryMapIfEligible("claimCashback")
                        )

                    when (value) {
                        is ApiResult.ApiGenericError -> {
                            // An error that carries popupDetails is posted to
                            // lvGeneratedCouponsResponse, the coupon generation LiveData, with the
                            // full error object. Any other error goes to the cashback LiveData
                            // with only the user message.
                            when (value.error?.popupDetails != null) {
                                true -> lvGeneratedCouponsResponse.postValue(
                                    Resource.ApiError(
                                        value.error
                                    )
                                )
                                else -> _lvClaimCashbackResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            value.error?.userMessage
                                        )
                                    )
                                )
                            }

                        }

                        is ApiResult.ApiSuccess -> {
                            // Only success == true counts. It marks the page as not needing a
                            // reload and posts the whole response.
                            when (value.value?.success) {
                                true -> {
                                    reloadPage = false
                                    _lvClaimCashbackResponse.postValue(
                                        Resource.Success(
                                            value.value
                                        )
                                    )
                                }
                                else -> _lvClaimCashbackResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            value.value?.responseMessage
                                                ?: "Oops! Something went wrong"
                                        )
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }

        } catch (e: Exception) {
            _lvClaimCashbackResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }


    /**
     * Activates an offer that has a constant coupon, sending offersDTO with the user details. The
     * response is posted whether or not its isSuccess flag is set.
     */
    fun constantCouponGenerated(userDetailsResponse: GetUserDetailsResponse?) =
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is set before the request and is not reset on failure; only the next detail
            // load replaces it.
            isConstantCouponActivated = true
            lvActivationResponse.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(app)) {
                    val request = DataUtils.getInstance()
                        .getActivationRequest(offersDTO, userDetailsResponse)
                    val url =
                        DataUtils.getApiUrl(
                            "activateOffer",
                            UrlConstants.GW_NC_BASE_URL + "uf/user/offer/activate"
                        )
                    when (val response = requestActivationUsecase.execute(
                        url,
                        request,
                        DataUtils.getInstance().getQueryMapIfEligible("activateOffer")
                    )) {
                        is ApiResult.ApiSuccess -> {
                            Logger.error("response request is $request")
                            Logger.error("response body ${response.value}")
                            Logger.error("response success? ${response.value?.isSuccess}")
                            lvActivationResponse.postValue(
                                Resource.Success(
                                    data = response.value
                                )
                            )
                        }

                        is ApiResult.ApiGenericError -> {
                            lvActivationResponse.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        response.error?.responseMessage
                                            ?: "Oops! Something went wrong"
                                    )
                                )
                            )
                        }
                        else -> {}
                    }
                } else {
                    lvActivationResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse("Oops! Something went wrong")
                        )
                    )
                }
            } catch (e: Exception) {
                lvActivationResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
            }
        }

    /**
     * Counts generated coupons that are not expired and whose state is not CONSUMED, ignoring
     * case. For example, three generated coupons, one expired, one CONSUMED and one ASSIGNED, give
     * 1. An empty or null list gives 0.
     */
    fun findActiveCount() {
        Logger.error("generatedCouponList " + generatedCouponList)
        activeCouponsCount = 0
        if (!CollectionUtils.isEmpty(generatedCouponList)) {
            generatedCouponList?.forEach {
                if (!it.isExpired) {
                    if (!("CONSUMED".equals(it.couponState, true))) {
                        activeCouponsCount++
                    }
                }
            }
        }
        Logger.error("activeCouponsCount " + activeCouponsCount)
    }

    /**
     * Asks the server for a new coupon of the current sub-offer. On success it updates the local
     * coupon state directly instead of reloading the offer, then posts the response.
     */
    fun generateCoupon(
        userDetailsResponse: GetUserDetailsResponse?
    ) = viewModelScope.launch(Dispatchers.IO) {
        lvGeneratedCouponsResponse.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                val request =
                    DataUtils.getInstance()
                        .getGeneratedCouponsRequest(
                            offersDTO,
                            subOfferName,
                            userDetailsResponse,
                            offerEntryPoint
                        )
                val url =
                    DataUtils.getApiUrl(
                        "generateCouponV2",
                        UrlConstants.GW_NC_BASE_URL + "prime/prime/generateCoupon/v2"
                    )
                when (val response = getGeneratedCouponsUsecase.execute(
                    url,
                    request,
                    DataUtils.getInstance().getQueryMapIfEligible("generateCouponV2")
                )) {
                    is ApiResult.ApiSuccess -> {
                        // Only isSuccess == true updates state; false or null post the response
                        // message as an error.
                        when (response.value?.isSuccess) {
                            true -> {
                                // Inside this block, unqualified names such as dlUrl, savings and
                                // couponCode resolve to the response first, so view model fields
                                // that share a name are qualified with this@OfferDetailViewModel.
                                with(response.value) {
                                    if (StringUtils.isNotBlank(dlUrl)) {
                                        deepLink = dlUrl
                                    }
                                    isValidURL = isValidUrl()
                                    Logger.error("generateCouponSuccess deeplink =  $deepLink")
                                    canGenerateCoupon = isGenerateNext
                                    isCouponGenerated = true
                                    nextAvailableDate = DataUtils.getInstance()
                                        .getDateYYYY(nextAvailableOn)
                                    // Adds the response savings to the running total. For example,
                                    // 200 stored plus 50 returned gives 250.
                                    this@OfferDetailViewModel.savings =
                                        (this@OfferDetailViewModel.savings ?: 0L) + this.savings
                                    val couponModel = Coupon()
                                    couponModel.couponCode = couponCode
                                    couponModel.isGenerated = true
                                    couponModel.setExpiryDate(expiryDate)
                                    // A coupon without a state from the server is stored as
                                    // "ASSIGNED", so findActiveCount counts it as active unless it
                                    // is expired.
                                    couponModel.setCouponStatus(couponState ?: "ASSIGNED")
                                    // The new coupon is appended to generatedCouponList only.
                                    // couponList keeps its size, so couponNoText and the size
                                    // checks see one more generated than listed until the next
                                    // load.
                                    this@OfferDetailViewModel.generatedCouponList?.add(
                                        couponModel
                                    )
                                    findActiveCount()
                                    // The status is set to "Active" directly, whatever
                                    // findLastCouponStatus would derive from the first coupon.
                                    lastCouponStatus = "Active"
                                    reloadPage = false
                                    gemsModel = tpGemsDetail
                                }
                                lvGeneratedCouponsResponse.postValue(
                                    Resource.Success(
                                        data = response.value
                                    )
                                )
                            }
                            else ->
                                with(
                                    response.value?.responseMessage
                                        ?: "Oops! Something went wrong"
                                ) {
                                    lvGeneratedCouponsResponse.postValue(
                                        Resource.ApiError(
                                            ErrorResponse(this)
                                        )
                                    )
                                }
                        }
                    }

                    is ApiResult.ApiGenericError -> {
                        with(response.error) {
                            // Only a VALIDATION_ERROR code with popupDetails passes the full error
                            // object on, so the observer can show the popup. Any other error
                            // becomes a plain message.
                            if ("VALIDATION_ERROR".equals(
                                    this?.responseCode,
                                    true
                                ) && this?.popupDetails != null
                            ) {
                                lvGeneratedCouponsResponse.postValue(Resource.ApiError(response.error))
                            } else {
                                lvGeneratedCouponsResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            this?.responseMessage
                                                ?: "Oops! Something went wrong"
                                        )
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                lvGeneratedCouponsResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        } catch (e: Exception) {
            lvGeneratedCouponsResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }
    }

    /**
     * Builds a new dialog model on every read from the current coupon state and flags, so it
     * reflects changes made by later requests. The pre and post generation CTA texts come straight
     * from extraInfoMap.
     */
    val couponModel: CouponDialogModel
        get():CouponDialogModel {
            val couponModel = CouponDialogModel()
            couponModel.subOfferCTA = this.subOfferCTA
            couponModel.canGenerateNext = canGenerateCoupon
            couponModel.companyColor = this.companyColor
            couponModel.coupons = this.couponList
            couponModel.nextAvailable = nextAvailableDate
            couponModel.generatedCoupons = this.generatedCouponList
            couponModel.isCardTypeCoupon = isCardTypeCoupon
            couponModel.cardCouponRegex = cardCouponRegex
            couponModel.cardTypeNumber = cardTypeNumber
            couponModel.cardTypePin = cardTypePin
            couponModel.preGenerationCTA = this.offersDTO?.extraInfoMap?.get("preGenerationCTA")
            couponModel.postGenerationCTA = this.offersDTO?.extraInfoMap?.get("postGenerationCTA")
            couponModel.isOutOfStock= this.isOutOfStock
            couponModel.isValidURL= this.isValidURL
            couponModel.isLinkTypeCoupon= this.isLinkTypeCoupon
            return couponModel
        }

    /**
     * Returns "generated/total", such as "2/5" for five coupons with two generated. It gives null
     * for unlimited offers or when either count is zero.
     */
    val couponNoText: String?
        get() {
            if (isUnlimitedCouponOffer())
                return null

            var totalCoupons = 0
            var couponsConsumed = 0
            if (!CollectionUtils.isEmpty(couponList) && couponList != null)
                totalCoupons = couponList!!.size
            if (!CollectionUtils.isEmpty(generatedCouponList) && generatedCouponList != null)
                couponsConsumed = generatedCouponList!!.size
            return if (totalCoupons > 0 && couponsConsumed > 0) {
                (couponsConsumed.toString() + "/" + totalCoupons)
            } else null
        }

    /**
     * Formats the current device time in the default locale and time zone as day-month-year with
     * dashes, with a two-digit day and month and a four-digit year.
     */
    val date: String
        get() {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
            return simpleDateFormat.format(Date()) ?: ""
        }

    /**
     * Requests an event URL token for the current offer name and posts the response when its
     * success flag is true. Other outcomes post an ApiError carrying a message.
     */
    fun getEventUrl(userDetailsResponse: GetUserDetailsResponse?) = viewModelScope.launch(Dispatchers.IO) {
            lvSlikeEventResponse.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(app)) {
                    val request =
                        DataUtils.getInstance()
                            .getRequestForGetEventUrl(offersDTO?.name, userDetailsResponse)
                    val url =
                        DataUtils.getApiUrl(
                            "generateSubOfferToken",
                            UrlConstants.GW_NC_BASE_URL + "prime/prime/v1/generateSubOfferToken"
                        )
                    when (val response = getEventUrlUsecase.execute(
                        url,
                        request,
                        DataUtils.getInstance()
                            .getQueryMapIfEligible("generateSubOfferToken")
                    )) {
                        is ApiResult.ApiSuccess -> {
                            // A null success flag takes the error branch, the same as false.
                            when (response.value?.success) {
                                true -> lvSlikeEventResponse.postValue(
                                    Resource.Success(
                                        data = response.value
                                    )
                                )
                                else -> {
                                    with(
                                        response.value?.responseMessage ?: "Oops! Something went wrong"
                                    )
                                    {
                                        lvSlikeEventResponse.postValue(
                                            Resource.ApiError(
                                                ErrorResponse(responseMessage = this)
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        is ApiResult.ApiGenericError -> {
                            // The message comes from the error
                            with(
                                response.error?.responseMessage
                                    ?: "Oops! Something went wrong"
                            ) {
                                lvSlikeEventResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(responseMessage = this)
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                } else {
                    lvSlikeEventResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "Oops! Something went wrong"
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                lvSlikeEventResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
            }
        }

    /**
     * Set only by a successful generateCoupon, from the response's gems detail; null until then.
     */
    val gemsDetailModel: GemsModel?
        get() = gemsModel

    /**
     * Loads the offer detail and, on success, replaces offersDTO and rebuilds all derived state
     * before posting. Other request methods and the coupon helpers depend on this state, so this
     * call must succeed first.
     */
    fun getOfferDetails(userDetailsResponse: GetUserDetailsResponse?) =
        viewModelScope.launch(Dispatchers.IO) {
            lvOfferDetailResponse.postValue(Resource.Loading())
            try {
                if (KtxUtils.isNetworkAvailable(app)) {
                    val request =
                        DataUtils.getInstance()
                            .setOfferDetailRequest(userDetailsResponse, offersDTO, offerEntryPoint)
                    when (val response =
                        getOfferDetailUsecase.execute(
                            DataUtils.getOfferDetailApiUrl(),
                            request,
                            DataUtils.getInstance()
                                .getQueryMapIfEligible("offerDetail")
                        )) {
                        is ApiResult.ApiSuccess -> {
                            when (response.value?.isSuccess) {
                                true -> {
                                    // The request was built from the old offersDTO; from here on
                                    // the server's version replaces it.
                                    offersDTO = response.value?.offerDetail
                                    // subOfferName must be set before the membership, coupon,
                                    // tracker and CTA lookups below, since each of them is keyed
                                    // by it.
                                    subOfferName = offersDTO?.subOffer?.subOfferName
                                    couponType = offersDTO?.subOffer?.couponType
                                    constantCouponCode = offersDTO?.subOffer?.couponCode
                                    companyColor = offersDTO?.companyColor
                                    isOutOfStock = offersDTO?.subOffer?.isOutOfStock == true
                                    Logger.error("offersDTO?.subOffer " + offersDTO?.subOffer)
                                    updateHideCouponFlag()
                                    updateLinkTypeCouponFlag()
                                    // Runs after offersDTO is replaced, so the stored entry uses
                                    // the server's names, images and colour.
                                    setRecentlyViewedOffer()
                                    isConstantCouponActivated = response.value?.offerActivated
                                    membershipStatus =
                                        response.value?.membershipActivation?.get(subOfferName)
                                    generateCoupons = response.value?.userSubOfferCoupons?.get(
                                        subOfferName
                                    )
                                    // Missing tracker data resets nextAvailableDate to null and
                                    // savings to 0, so totals from an earlier load do not carry
                                    // over.
                                    val tracker = response.value?.getCouponTracker(subOfferName)
                                    nextAvailableDate = tracker?.nextAvailableOnDate
                                    savings = tracker?.savings ?: 0L
                                    // Must follow the generateCoupons assignment, and it rebuilds
                                    // generatedCouponList, dropping locally appended coupons.
                                    updateGeneratedCouponData()
                                    fetchSubOfferCta(response.value)
                                    // Run last, so the card settings come from the new offersDTO
                                    // before the Success value is posted.
                                    updateCardTypeCouponFlag()
                                    Logger.error(
                                        "odp subOfferName " + subOfferName
                                                + "  subOfferCTA " + " " + this@OfferDetailViewModel.subOfferCTA
                                    )
                                    lvOfferDetailResponse.postValue(
                                        Resource.Success(
                                            data = response.value
                                        )
                                    )
                                }

                                else -> with(
                                    response.value?.responseMessage
                                        ?: "Oops! Something went wrong"
                                ) {
                                    lvOfferDetailResponse.postValue(
                                        Resource.ApiError(
                                            ErrorResponse(this)
                                        )
                                    )
                                }
                            }
                        }

                        is ApiResult.ApiGenericError -> {
                            with(
                                response.error?.responseMessage
                                    ?: "Oops! Something went wrong"
                            ) {
                                lvOfferDetailResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(this)
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                } else {
                    lvOfferDetailResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "Oops! Something went wrong"
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                lvOfferDetailResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
            }
        }


    /**
     * Returns a new filtered copy of tpxOffers on every read, so changes to the result do not
     * touch tpxOffers.
     */
    val updatedXclusiveMinusCurrentAndMissed: ArrayList<OffersDTO>
        get() {
            val remainingXofferList = ArrayList<OffersDTO>()
            for (offer in tpxOffers) {
                if (isXclusiveEligibleInRV(offer)) {
                    remainingXofferList.add(offer)
                }
            }
            return remainingXofferList
        }

    /**
     * Null until a detail load supplies generateCoupons, or when that block has no subscription
     * detail.
     */
    val subscriptionDetailModel: OfferSubscriptionDetailModel?
        get() = generateCoupons?.offerSubscriptionDetailModel

    /**
     * Each of these getters reads through nullable user data and falls back to an empty string or
     * 0 when any part is missing.
     */
    fun getUserLocation(userDetailsResponse: GetUserDetailsResponse?): String {
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.city ?: ""
    }

    fun getUserPrimeProfile(userDetailsResponse: GetUserDetailsResponse?): Int {
        return userDetailsResponse?.userDetailsResponse?.primeProfile ?: 0
    }

    /**
     * The return type is Any, so callers get the variant id as stored, or the Int 0 when it is
     * missing.
     */
    fun getUserSubscriptionVariant(userDetailsResponse: GetUserDetailsResponse?): Any {
        return userDetailsResponse?.userDetailsResponse?.statusDTO?.variantId ?: 0
    }

    fun hideSuggestedEvent(): Boolean {
        return if (offersDTO?.extraInfoMap?.get("hideXclusiveSuggestedEvents") != null) offersDTO?.extraInfoMap?.get(
            "hideXclusiveSuggestedEvents"
        ).equals("false", true) else false
    }

    /**
     * Resets the status and reload flag only; coupons, lists and savings are left as they are
     * until the next detail load.
     */
    fun initData() {
        lastCouponStatus = "NA"
        reloadPage = true
    }

    /**
     * Returns false when either list is empty or null, and also when both sizes are equal.
     * Otherwise it returns true only when every non-expired generated coupon is CONSUMED. For
     * example, five coupons with two generated, both CONSUMED, give true.
     */
    fun isDisabledGenerateCoupon(): Boolean {
        return when (!CollectionUtils.isEmpty(couponList) && !CollectionUtils.isEmpty(generatedCouponList)) {
            true -> when (couponList?.size == generatedCouponList?.size) {
                true -> {
                    false
                }
                else -> {
                    var flag = true
                    generatedCouponList?.forEach {
                        if (!it.isExpired) {
                            run breaking@{
                                if (!("CONSUMED".equals(it.couponState, true))) {
                                    flag = false
                                    return@breaking
                                }
                            }
                        }
                    }
                    flag
                }
            }
            else -> false
        }
    }

    /**
     * Reads the value currently held by lvOfferDetailResponse. A value posted from IO is visible
     * here only after the main thread delivers it, and until a response whose tracker reports
     * unlimited is held, this returns false.
     */
    fun isUnlimitedCouponOffer(): Boolean {
        val tracker = lvOfferDetailResponse.value?.data?.getCouponTracker(subOfferName)
        return tracker?.isUnlimited()==true
    }

    /**
     * Both checks are true only when their extraInfoMap key equals "true", ignoring case; a
     * missing key gives false.
     */
    fun isXclusiveEvent(): Boolean {
        return if (offersDTO?.extraInfoMap?.get("isXclusiveEvent") != null) offersDTO?.extraInfoMap?.get(
            "isXclusiveEvent"
        ).equals("true", true) else false
    }

    fun isXclusiveOffer(): Boolean {
        return if (offersDTO?.extraInfoMap?.get("isXclusiveOffer") != null) offersDTO?.extraInfoMap?.get(
            "isXclusiveOffer"
        ).equals("true", true) else false
    }

    /**
     * Records a redirection only when extraInfoMap "recordRedirection" equals "true", ignoring
     * case. A missing mobile or order id is sent as an empty string.
     */
    fun recordRedirection(userDetailsResponse: GetUserDetailsResponse?) {
        if (offersDTO?.extraInfoMap?.get("recordRedirection") != null && offersDTO?.extraInfoMap?.get("recordRedirection")
                .equals("true", true)
        ) {
            val mobile = userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""
            val orderId = userDetailsResponse?.userDetailsResponse?.statusDTO?.orderId ?: ""
            APIManager.getInstance().recordRedirection(mobile, orderId, subOfferName)
        }
    }

    /**
     * This runs in viewModelScope, so clearing the view model cancels it. Starting again cancels
     * the previous timer first, so only the latest timer runs. It runs on Main because
     * timerCallback is set with value, not postValue.
     */
    fun start3SecTimer() {
        timer?.cancel()
        timer = viewModelScope.launch(Dispatchers.Main) {
            delay(3 * 1000L)
            timerCallback.value = Unit
        }
    }

    /**
     * The job reference is kept, and cancelling a finished or already cancelled job has no further
     * effect.
     */
    fun stopTimer() {
        timer?.cancel()
    }

    /**
     * This runs updateCouponStateCoroutine on the IO dispatcher.
     */
    fun updateCouponState(coupon: String?, used: Boolean, couponState:String?) =
        viewModelScope.launch(Dispatchers.IO) {
            // The arguments go in a different order from this method's parameters: couponState
            // first, then coupon and used.
            updateCouponStateCoroutine(couponState, coupon, used)
        }

    /**
     * Updates the subscription slot of the current offer with the given start time and returns the
     * launched Job. With no network it posts "INTERNET_LOST".
     */
    fun updateSubscription(startDate: Long) = viewModelScope.launch(Dispatchers.IO) {
        _lvCreateSubscription.postValue(Resource.Loading())

        try {
            when (KtxUtils.isNetworkAvailable(app)) {
                false -> _lvCreateSubscription.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                else -> {
                    val request =
                        DataUtils.getInstance()
                            .updateSubscriptionRequest(startDate)
                    // The offer id is appended as the last path segment after the configured or
                    // default base URL.
                    val url =
                        DataUtils.getApiUrl(
                            "odpUpdateSubscriptionSlot",
                            UrlConstants.GW_NC_BASE_URL + "prime/prime/subscription/offer"
                        ) + "/" + offersDTO?.id
                    val response = updateSubscriptionUseCase.execute(url, request,
                        DataUtils.getInstance()
                            .getQueryMapIfEligible("odpUpdateSubscriptionSlot")
                    )
                    // Unlike the other requests, a success result is posted as it is, with no
                    // check of a success flag in the body.
                    when (response) {
                        is ApiResult.ApiGenericError -> _lvCreateSubscription.postValue(
                            Resource.ApiError(
                                ErrorResponse(
                                    response.error?.userMessage
                                )
                            )
                        )
                        is ApiResult.ApiSuccess -> _lvCreateSubscription.postValue(
                            Resource.Success(
                                response.value
                            )
                        )
                        else -> {}
                    }
                }
            }

        } catch (e: Exception) {
            _lvCreateSubscription.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }
}
