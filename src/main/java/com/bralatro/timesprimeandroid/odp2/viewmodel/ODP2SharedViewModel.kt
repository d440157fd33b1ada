/*
 * Backs an offer-detail screen by loading two server responses and exposing them as LiveData:
 * static offer details (fetchOfferDetails) and dynamic CTA and coupon state (fetchCtaDetails).
 * Each network call runs in viewModelScope on Dispatchers.IO and posts Loading, Success or
 * ApiError to its own LiveData. The many getters read the latest delivered value synchronously to
 * derive labels, drawables and View visibilities. A CTA tap goes through onCtaClick, which picks
 * coupon generation, cashback claim or activation by action type; successful calls refresh the CTA
 * details and fire analytics events. offersDTO, userDetailsResponse and offerEntryPoint feed every
 * request and event, so callers set them before fetching.
 */
package com.bralatro.timesprimeandroid.odp2.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.ActivationRequestUseCase
import app.usecase.CashbackCouponUseCase
import app.usecase.MembershipActivationUseCase
import app.usecase.Odp2DetailsUseCase
import app.usecase.UpdateExternalSubscriptionUseCase
import app.util2.isNotEmptyAndNotBlank
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.analytics.AnalyticsManager
import com.bralatro.timesprimeandroid.analytics.Event
import com.bralatro.timesprimeandroid.analytics.EventConstant
import com.bralatro.timesprimeandroid.analytics.EventKeys
import com.bralatro.timesprimeandroid.analytics.EventPropertyKeys
import com.bralatro.timesprimeandroid.analytics.PageTemplate
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.OfferActionType
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackResponse
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionResponse
import com.bralatro.timesprimeandroid.managers.APIManager
import com.bralatro.timesprimeandroid.models.ActivationResponse
import com.bralatro.timesprimeandroid.models.GeneratedCouponsResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.MembershipActivationResponse
import com.bralatro.timesprimeandroid.models.odp2.KeyValueItemModel
import com.bralatro.timesprimeandroid.models.odp2.Odp2CtaDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.bralatro.timesprimeandroid.odp2.adapter.Odp2TabAdapter
import com.bralatro.timesprimeandroid.odp2.adapter.OdpFnqTncAboutTabAdapter
import com.bralatro.timesprimeandroid.offerDetails.util.OfferCouponType
import com.bralatro.timesprimeandroid.offerDetails.util.OfferEntryPoint
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.TpDateUtils
import com.bralatro.timesprimeandroid.utils.UserDetailsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Shared by the offer-detail views; every use case here is called only from IO coroutines, and
 * results reach observers through postValue.
 */
class ODP2SharedViewModel(
    private val app: Application,
    private val odp2UseCase: Odp2DetailsUseCase,
    private val getGeneratedCouponsUseCase: CashbackCouponUseCase,
    private val requestActivationUseCase: ActivationRequestUseCase,
    private val requestMembershipActivationUseCase: MembershipActivationUseCase,
    private val updateSubscriptionUseCase: UpdateExternalSubscriptionUseCase
) : BaseViewModel(app = app) {
    /**
     * Supplies the offer name used as the request id for both fetches and most analytics
     * properties; setUpdatedOdpData overwrites some of its fields after the offer details load.
     */
    var offersDTO: OffersDTO? = null
    var transitionName: String? = null
    var sourcePage: String? = null
    /**
     * Sent as the source property on click, coupon-copy and claim-reward events.
     */
    var originSource: String = ""
    /**
     * Read for the display variant id, mobile number, order id and the user properties attached to
     * each analytics event.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null
    var campaignId: String? = null
    var campaignName: String? = null
    /**
     * Kept by the UI; fetchCtaDetails reads it so the coupon drawer is not triggered again while
     * it is already open.
     */
    var isCouponDrawerOpen = false

    /**
     * Holds the gems detail from the last successful coupon generation until
     * resetGemsDetailAfterCouponGenerated clears it; the redeem event map reads it too.
     */
    var gemsModelForCouponDrawer: GemsModel? = null
        private set
    /**
     * Cached from each successful CTA fetch (tpRewardDetails) and handed out through
     * getGemsModelForGenerateNextCtaOnCouponDrawer.
     */
    private var gemsModelForGenerateNextCta: GemsModel? = null
    /**
     * Reward display text and icon below are copied from couponDetails on each successful CTA
     * fetch and exposed read-only.
     */
    private var redeemedRewardText: String? = null
    val redeemRewardText: String?
        get() = redeemedRewardText

    private var redeemedRewardIcon: String? = null
    val redeemRewardIcon: String?
        get() = redeemedRewardIcon

    /**
     * Carries the state of updateSubscription; the public var below starts out pointing at this
     * same instance.
     */
    private var _lvCreateSubscription: MutableLiveData<Resource<SubscriptionResponse>> =
        MutableLiveData()
    var lvCreateSubscription: MutableLiveData<Resource<SubscriptionResponse>> =
        _lvCreateSubscription

    /**
     * Written only through setAutoScrollEnabled, together with imageAutoScrollDuration.
     */
    var isImageAutoScrollEnabled: Boolean = false
        private set

    private val _activateConstantOfferResponseLiveData =
        MutableLiveData<Resource<ActivationResponse>>()
    val activateConstantOfferResponseLiveData: MutableLiveData<Resource<ActivationResponse>> get() = _activateConstantOfferResponseLiveData

    /**
     * Set to true when a post-generation CTA refresh finds coupons and the drawer is closed;
     * nothing here resets it to false.
     */
    private val _triggerCouponDrawerLiveData = MutableLiveData<Boolean>()
    val triggerCouponDrawerLiveData: MutableLiveData<Boolean> get() = _triggerCouponDrawerLiveData

    private val _lvMembershipActivationResponse =
        MutableLiveData<Resource<MembershipActivationResponse>>()
    val lvMembershipActivationResponse: MutableLiveData<Resource<MembershipActivationResponse>> get() = _lvMembershipActivationResponse

    /* Response hot LiveData*/
    private val _lvGeneratedCouponsResponse =
        MutableLiveData<Resource<GeneratedCouponsResponse>>()
    /**
     * Also receives popup errors from claimCashback, so its observer sees both coupon-generation
     * results and cashback popups.
     */
    val lvGeneratedCouponsResponse: MutableLiveData<Resource<GeneratedCouponsResponse>> get() = _lvGeneratedCouponsResponse

    private var _lvClaimCashbackResponse =
        MutableLiveData<Resource<ClaimCashbackResponse>>()
    var lvClaimCashbackResponse: LiveData<Resource<ClaimCashbackResponse>> =
        _lvClaimCashbackResponse

    private var _odp2OfferDetailsResponseLiveData =
        MutableLiveData<Resource<Odp2OfferDetailsResponse>>()
    /**
     * Assigned once in the init block below to the backing instance, so the same LiveData the
     * fetch posts to is what observers get.
     */
    var odp2OfferDetailsResponseLiveData: MutableLiveData<Resource<Odp2OfferDetailsResponse>>
    private set
    init {
        odp2OfferDetailsResponseLiveData= _odp2OfferDetailsResponseLiveData
    }

    /**
     * Dynamic CTA state; nearly every getter below reads its current value, so their results
     * change only after a fetchCtaDetails result is delivered.
     */
    private var _odp2CtaDetailsLiveData = MutableLiveData<Resource<Odp2CtaDetailsResponse>>()
    val odp2CtaDetailsLiveData: LiveData<Resource<Odp2CtaDetailsResponse>> get() = _odp2CtaDetailsLiveData

    /**
     * Receives the CtaDetails of every tapped CTA, whatever its action type.
     */
    private var _ctaActionLiveData = MutableLiveData<CtaDetails>()

    val ctaActionLiveData: LiveData<CtaDetails> get() = _ctaActionLiveData
    /**
     * Stays "NA" until a CTA fetch finds active or expired coupons or a coupon is generated.
     */
    var lastCouponStatus: String = "NA"
    var offerTypeForEvent : String = ""

    var orderId : String?=""
    var subscriptionId : String?=""
    var offerEntryPoint :OfferEntryPoint = OfferEntryPoint.DEFAULT
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoadingLiveData: LiveData<Boolean> get() = _showLoading
    /**
     * Milliseconds, replaced only by setAutoScrollEnabled.
     */
    var imageAutoScrollDuration = BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION.toLong()
        private set // in millisecond

    /**
     * Sets the flag and duration together; leaving out the duration resets it to the default
     * rather than keeping the previous value.
     */
    fun setAutoScrollEnabled(
        isImageAutoScrollEnabled: Boolean,
        autoScrollDurationInMs: Long = BralaTroConstants.DEFAULT_AUTO_SCROLL_DURATION.toLong()
    ) {
        this.isImageAutoScrollEnabled = isImageAutoScrollEnabled
        imageAutoScrollDuration = autoScrollDurationInMs
    }

    fun getGemsModelForGenerateNextCtaOnCouponDrawer(): GemsModel? = gemsModelForGenerateNextCta

    /**
     * Copies id, name and category into offersDTO only when the response has them, so missing
     * fields keep their earlier values; companyName is always replaced, even with null. Does
     * nothing while offersDTO is null.
     */
    private fun setUpdatedOdpData(odp2OfferDetailsResponse: Odp2OfferDetailsResponse) {
        odp2OfferDetailsResponse.id?.let { offersDTO?.id = it.toInt() }
        odp2OfferDetailsResponse.name?.let { offersDTO?.name = it }
        odp2OfferDetailsResponse.category?.let { offersDTO?.category = it }
        offersDTO?.companyName = odp2OfferDetailsResponse.productDetails?.companyName
    }


    /**
     * VISIBLE when either the active or the expired coupon list has an entry; a missing response
     * or missing lists count as empty, giving GONE.
     */
    private fun getCouponLayoutVisibility(odp2Cta: Odp2CtaDetailsResponse?): Int {
        val activeCoupons = odp2Cta?.redemptionDetails?.activeCoupons ?: ArrayList()
        val expiredCoupons = odp2Cta?.redemptionDetails?.expiredCoupons ?: ArrayList()
        return if (activeCoupons.isNotEmpty() || expiredCoupons.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Variant over the latest delivered CTA data; fetchCtaDetails calls the private one directly
     * with the fresh response, because the posted value has not reached the LiveData at that
     * point.
     */
    fun getCouponLayoutVisibility(): Int =
        getCouponLayoutVisibility(_odp2CtaDetailsLiveData.value?.data)

    /**
     * The background depends on the static offer response: GONE discount details select the plain
     * active background, any other state the generate-code background.
     */
    private fun getEnabledCtaDrawable() = when (getDiscountDetailsVisibility()) {
        View.GONE -> ContextCompat.getDrawable(app, R.drawable.ic_odp2_cta_active_bg)
        else -> ContextCompat.getDrawable(app, R.drawable.ic_opd2_generate_code_bg)
    }

    /**
     * Uses the same discount-details switch as the enabled drawable, so the enabled and disabled
     * backgrounds change together.
     */
    fun getDisabledCtaDrawable() =
        when (getDiscountDetailsVisibility()) {
            View.GONE -> ContextCompat.getDrawable(app, R.drawable.ic_odp2_cta_inactive_bg)
            else -> ContextCompat.getDrawable(app, R.drawable.ic_inactive_cta_bg)
        }


    /**
     * postValue lets this be called from IO coroutines as well as the main thread.
     */
    private fun updateLoader(isShowLoader: Boolean) {
        Logger.d(TAG, " isShowLoader ::: $isShowLoader}")
        _showLoading.postValue(isShowLoader)
    }

    /**
     * True only when the server sent disabled = false; missing data or a null flag make the CTA
     * not clickable.
     */
    fun isCtaClickable(): Boolean =
        _odp2CtaDetailsLiveData.value?.data?.ctaDetails?.disabled == false

    /**
     * True unless the action type equals the out-of-stock type, including when no CTA data has
     * arrived yet.
     */
    fun isCtaGenerateCodeEnabled(): Boolean =
        _odp2CtaDetailsLiveData.value?.data?.ctaDetails?.actionType != OfferActionType.OUT_OF_STOCK.type

    /**
     * Taps before any CTA data arrives do nothing; otherwise the main CTA goes through the shared
     * dispatch in onCtaClick.
     */
    fun onCtaClicked() {
        _odp2CtaDetailsLiveData.value?.data?.ctaDetails?.let {
            onCtaClick(ctaDetails = it)
        }
    }

    /**
     * Same rule as isCtaClickable, applied to the next-code CTA inside couponDetails.
     */
    fun isNxtCodeCtaClickable(): Boolean =
        _odp2CtaDetailsLiveData.value?.data?.couponDetails?.nextCodeCta?.disabled == false

    fun isPartnerCtaClickable(): Boolean =
        _odp2CtaDetailsLiveData.value?.data?.couponDetails?.partnerCta?.disabled == false


    /**
     * The next-code and partner CTAs below go through the same dispatch as the main CTA, so their
     * action type alone picks what runs.
     */
    fun onGenerateNxtCtaClick() {
        _odp2CtaDetailsLiveData.value?.data?.couponDetails?.nextCodeCta?.let {
            onCtaClick(ctaDetails = it)
        }
    }

    fun onPartnerCtaClick() {
        _odp2CtaDetailsLiveData.value?.data?.couponDetails?.partnerCta?.let {
            onCtaClick(ctaDetails = it)
        }
    }

    /**
     * Fires the click event first, then acts on the action type, then posts the CtaDetails; the
     * post happens for every type, including those handled here only by logging, so observers of
     * ctaActionLiveData see each tap.
     */
    private fun onCtaClick(ctaDetails: CtaDetails) {
        // The event takes the whole CTA response and logs the main CTA's label, even when the tap
        // came from the next-code or partner CTA.
        val loggedCtaName = _odp2CtaDetailsLiveData.value?.data
        fireCtaClickedEvent(loggedCtaName)
        Logger.d(
            TAG,
            " generateCouponBtnClicked  actionType : ${ctaDetails.actionType}"
        )
        // A null action type is looked up as an empty string; types with no branch here fall to
        // the empty else.
        when (OfferActionType.getOfferActionType(ctaDetails.actionType ?: "")) {
            OfferActionType.LOGIN -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${ctaDetails.actionType}"
            )

            OfferActionType.VIEW_CODE -> {
                Logger.d(
                    TAG,
                    " generateCouponBtnClicked  ${ctaDetails.actionType}"
                )
            }

            OfferActionType.VIEW_CODE_PARTIAL -> {
                Logger.d(
                    TAG,
                    " generateCouponBtnClicked  ${OfferActionType.VIEW_CODE_PARTIAL.type}"
                )
            }

            OfferActionType.GENERATE_CODE -> {
                generateCouponV2()
            }

            OfferActionType.REDEEM_REWARD -> {
                generateCouponV2(isRedeemRewardCase = true)
            }

            OfferActionType.OUT_OF_STOCK -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${OfferActionType.OUT_OF_STOCK.type}"
            )


            OfferActionType.CLAIM_CASHBACK -> {
                // Needs the static offer response: with no id yet, no claim is made.
                odp2OfferDetailsResponseLiveData.value?.data?.id?.let { claimCashback(it.toInt()) }
            }

            OfferActionType.DISTRIBUTION_PAUSED -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${ctaDetails.actionType}"
            )

            OfferActionType.REVIEW_ORDER -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${OfferActionType.REVIEW_ORDER.type}"
            )

            OfferActionType.ACTIVATION_IN_PROCESS -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${ctaDetails.actionType}"
            )

            OfferActionType.URL_REDIRECTION -> {
                Logger.d(
                    TAG,
                    " generateCouponBtnClicked  ${OfferActionType.URL_REDIRECTION.type}"
                )
                // The CTA is still posted to ctaActionLiveData after this; here only the
                // redirection record is sent, when enabled.
                recordUrlRedirection()
            }

            OfferActionType.NO_COUPON_AVAILABLE -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${ctaDetails.actionType}"
            )

            OfferActionType.GENERATE_CODE_GREYED_OUT -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${ctaDetails.actionType}"
            )

            OfferActionType.REFER_NOW -> Logger.d(
                TAG,
                " generateCouponBtnClicked  ${ctaDetails.actionType}"
            )
            OfferActionType.ACTIVATE_OFFER -> {
                Logger.d(
                    TAG,
                    " generateCouponBtnClicked  ${OfferActionType.ACTIVATE_OFFER.type}"
                )
                activateMembershipOfferOnCtaClick()
            }

            OfferActionType.CONSTANT_CODE -> {
                Logger.d(
                    TAG,
                    " generateCouponBtnClicked  ${OfferActionType.CONSTANT_CODE.type}"
                )
                activateConstantOfferOnCtaClick()
            }

            else -> {}
        }
        // Posts even when a request was just launched above, so observers get the tap before any
        // network result arrives.
        setCtaActionLiveData(ctaDetails)
    }

    /**
     * Runs only when the offer's extraInfoMap has "recordRedirection" equal to "true", ignoring
     * case; a missing key or any other value skips the call.
     */
    private fun recordUrlRedirection() {
        if ("true".equals(
                offersDTO?.extraInfoMap?.get("recordRedirection"),
                ignoreCase = true
            )
        ) {
            // Missing mobile or order id are sent as empty strings rather than skipping the
            // record.
            val number =
                userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: ""
            val orderId =
                userDetailsResponse?.userDetailsResponse?.statusDTO?.orderId ?: ""
            APIManager.getInstance().recordRedirection(number, orderId, offersDTO?.subOffer?.subOfferName)
        }
    }

    /**
     * Disabled CTAs get the disabled background; enabled ones also get it for out-of-stock and
     * view-code-partial types. Example: disabled = false with actionType equal to the out-of-stock
     * type gives the disabled drawable, while disabled = null falls through to the action-type
     * check.
     */
    fun getCtaDrawable(): Drawable? {
        Logger.d("getCtaDrawableforActionType ..... ")
        return when {
            _odp2CtaDetailsLiveData.value?.data?.ctaDetails?.disabled == true -> getDisabledCtaDrawable()
            else -> {
                when (_odp2CtaDetailsLiveData.value?.data?.ctaDetails?.actionType) {
                    OfferActionType.OUT_OF_STOCK.type, OfferActionType.VIEW_CODE_PARTIAL.type -> getDisabledCtaDrawable()
                    else -> getEnabledCtaDrawable()
                }
            }
        }
    }

    /**
     * Unlike getCtaDrawable this ignores the discount-details switch and action type: only
     * disabled == true picks the inactive background.
     */
    fun getPartnerCtaDrawable(): Drawable? {
        return if (_odp2CtaDetailsLiveData.value?.data?.couponDetails?.partnerCta?.disabled == true) ContextCompat.getDrawable(
            app, R.drawable.ic_odp2_cta_inactive_bg
        ) else ContextCompat.getDrawable(app, R.drawable.ic_odp2_cta_active_bg)

    }

    /**
     * The label is HTML and is parsed in legacy mode; no label gives null rather than empty text.
     */
    fun getCtaLabel(): Spanned? {
        val label = _odp2CtaDetailsLiveData.value?.data?.ctaDetails?.label
        return if (label != null) {
            HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else
            null
    }

    fun getSMDateLabel(): String? {
        return _odp2CtaDetailsLiveData.value?.data?.couponDetails?.offerSubscriptionDetails?.label
    }

    /**
     * Turns the subscription epoch millis into the DD_MMM_YY pattern through KtxUtils.dateFormat.
     */
    fun getSMDate(): String? {
        val smDate =
            _odp2CtaDetailsLiveData.value?.data?.couponDetails?.offerSubscriptionDetails?.dateInMillis
        return KtxUtils.dateFormat(epochTime = smDate, dateFormat = BralaTroConstants.DD_MMM_YY)
    }

    fun getSMDateHeader(): String? {
        return _odp2CtaDetailsLiveData.value?.data?.couponDetails?.offerSubscriptionDetails?.header
    }

    /**
     * Read from the static offer response, with an empty string when any part is missing, which
     * getShowBillingCtaVisibility treats as hidden.
     */
    fun getShowBillingMessage(): String {
        return _odp2OfferDetailsResponseLiveData.value?.data?.details?.couponDetails?.info?.message
            ?: ""
    }

    fun getUnlockTrackerLabel(): String? {
        return _odp2CtaDetailsLiveData.value?.data?.unlockTracker?.label
    }

    fun getShowBillingCtaVisibility(): Int {
        return if (getShowBillingMessage().isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows the subscription-date row whenever offerSubscriptionDetails is present, whatever its
     * fields hold.
     */
    fun getSubsDateCtaVisibility(): Int {
        return when (_odp2CtaDetailsLiveData.value?.data?.couponDetails?.offerSubscriptionDetails) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Null and empty messages both hide the header.
     */
    fun getCtaHeaderMsgVisibility(): Int {
        return when (_odp2CtaDetailsLiveData.value?.data?.ctaDetails?.message.isNullOrEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Returns null whenever the header message is hidden; otherwise the theme flag picks the dark
     * or light background.
     */
    fun getCtaHeaderBGDrawable(): Drawable? {
        return when (getCtaHeaderMsgVisibility()) {
            View.GONE -> null
            else -> {
                if (BralaTroConstants.IS_DARK_THEME)
                    ContextCompat.getDrawable(app, R.drawable.ic_odp2_cta_header_bg_dark)
                else ContextCompat.getDrawable(app, R.drawable.ic_odp2_cta_header_bg_light)
            }
        }
    }

    /**
     * Parsed as HTML like the CTA label; an empty message still yields a Spanned, though
     * getCtaHeaderMsgVisibility hides it.
     */
    fun getCtaHeaderMsg(): Spanned? {
        val message = _odp2CtaDetailsLiveData.value?.data?.ctaDetails?.message
        return if (message != null) {
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else
            null
    }

    fun getNxtCodeCtaLabel(): String? {
        return _odp2CtaDetailsLiveData.value?.data?.couponDetails?.nextCodeCta?.label
    }

    /**
     * Visibility depends only on the next-code CTA being present, not on its disabled flag.
     */
    fun getNxtCodeCtaVisibility(): Int {
        return when (_odp2CtaDetailsLiveData.value?.data?.couponDetails?.nextCodeCta) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun getPartnerCtaLabel(): String? {
        return _odp2CtaDetailsLiveData.value?.data?.couponDetails?.partnerCta?.label
    }

    /**
     * Same presence-only rule for the partner CTA.
     */
    fun getPartnerCtaVisibility(): Int {
        return when (_odp2CtaDetailsLiveData.value?.data?.couponDetails?.partnerCta) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun getNextCodeAvailabilityMsg(): String? {
        return _odp2CtaDetailsLiveData.value?.data?.couponDetails?.nextCouponMessage
    }

    /**
     * Null and empty messages both hide the row.
     */
    fun getNextCodeMsgVisibility(): Int {
        val nxtMsg = _odp2CtaDetailsLiveData.value?.data?.couponDetails?.nextCouponMessage
        return when {
            nxtMsg != null && nxtMsg.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Hides the loader only once both responses hold data; if either is missing or failed the
     * loader state is left as is. Nothing in this class sets it back to true.
     */
    fun checkOfferApisSuccess() {
        if (this._odp2OfferDetailsResponseLiveData.value?.data != null && this._odp2CtaDetailsLiveData.value?.data != null) {
            updateLoader(false)
        }
    }

    /**
     * Builds tabs in a fixed order: restaurant highlight, key highlights, how to redeem, each only
     * when its content is non-empty. No sections or no static response give an empty list.
     */
    fun getTabDataAvailableFromSection(): ArrayList<Odp2TabAdapter.TabViewType> {
        val mList: ArrayList<Odp2TabAdapter.TabViewType> = ArrayList()
        _odp2OfferDetailsResponseLiveData.value?.data?.details?.sections?.let { details ->
            details.restaurantHighlight?.restaurantHighLight.let {
                if (!details.restaurantHighlight?.restaurantHighLight.isNullOrEmpty())
                    mList.add(Odp2TabAdapter.TabViewType.RESTAURANT_HIGHLIGHT)
            }
            details.keyHighlightContent?.content.let {
                if (!details.keyHighlightContent?.content.isNullOrEmpty())
                    mList.add(Odp2TabAdapter.TabViewType.KEY_OFFER_HIGHLIGHT)
            }
            details.redeem?.content.let {
                if (!details.redeem?.content.isNullOrEmpty())
                    mList.add(Odp2TabAdapter.TabViewType.HOW_TO_REDEEM)
            }
        }
        return mList
    }

    /**
     * isAfterGenerateCode is true only for refreshes following a successful generation or
     * activation, which may open the coupon drawer. Posts Loading first, and a missing network is
     * reported as the "INTERNET_LOST" error.
     */
    fun fetchCtaDetails(isAfterGenerateCode: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _odp2CtaDetailsLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    val response = ErrorResponse("INTERNET_LOST")
                    _odp2CtaDetailsLiveData.postValue(Resource.ApiError(response))
                    return@launch
                }
                // The offer name is sent as the offer id; without offersDTO the request goes out
                // with an empty string.
                val subName = offersDTO?.name ?: ""
                val entryPoint = offerEntryPoint
                val result =
                    odp2UseCase.executeFetchCtaDetailUseCase(
                        offerId = subName,
                        offerEntryPoint = entryPoint
                    )

                if (result is ApiResult.ApiGenericError) {
                    // Generic errors surface the server's userMessage, falling back to the generic
                    // text.
                    val msg = result.error?.userMessage ?: "Oops! Something went wrong"
                    val response = ErrorResponse(msg)
                    _odp2CtaDetailsLiveData.postValue(Resource.ApiError(response))
                    return@launch
                } else if (result is ApiResult.ApiSuccess) {
                    Logger.d(TAG, "ctaDetailsODP2  Success  :  ${result.value}")
                    val data = result.value
                    // Status, gems and reward text are cached before posting so readers of these
                    // fields see the new values once observers fire.
                    setLastCouponStatus(data)
                    gemsModelForGenerateNextCta = data.tpRewardDetails
                    redeemedRewardText = data.couponDetails?.rewardRedeemedDisplayText
                    redeemedRewardIcon = data.couponDetails?.rewardRedeemedDisplayIcon
                    _odp2CtaDetailsLiveData.postValue(Resource.Success(data))
                    // Logged right after postValue, so this may still show the previous value,
                    // since delivery happens later on the main thread.
                    Logger.d(TAG, " checkOfferApisSuccess  odp2Dynamic   poseted , NOW check   ::: ${_odp2CtaDetailsLiveData.value?.data}}")
                    // Opens the drawer only when all three hold: a post-generation refresh, at
                    // least one active or expired coupon in this response, and the drawer
                    // currently closed.
                    if (isAfterGenerateCode && getCouponLayoutVisibility(data) == View.VISIBLE && !isCouponDrawerOpen) {
                        _triggerCouponDrawerLiveData.postValue(true)
                    }
                }
            } catch (e: Exception) {
                val response = ErrorResponse("Oops! Something went wrong")
                _odp2CtaDetailsLiveData.postValue(Resource.ApiError(response))
            }
        }
    }

    /**
     * Active coupons win over expired ones; with both lists empty or missing the previous status
     * is kept.
     */
    private fun setLastCouponStatus(ctaDetails: Odp2CtaDetailsResponse) {
        if (ctaDetails.redemptionDetails?.activeCoupons?.isNotEmpty() == true) {
            lastCouponStatus = "Active"
        } else if (ctaDetails.redemptionDetails?.expiredCoupons?.isNotEmpty() == true) {
            lastCouponStatus = "Expired"
        }
    }

    /**
     * Unlike fetchCtaDetails this posts no Loading state, so observers keep the previous value
     * until the result or error arrives.
     */
    fun fetchOfferDetails(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    val response = ErrorResponse("INTERNET_LOST")
                    _odp2OfferDetailsResponseLiveData.postValue(Resource.ApiError(response))
                    return@launch
                }
                val subName = offersDTO?.name ?: ""
                // The display variant id goes into the request with the offer name and entry
                // point.
                val variantId = userDetailsResponse?.userDetailsResponse?.displayVariantId
                val entryPoint = offerEntryPoint
                val result =
                    odp2UseCase.executeFetchOfferDetailUseCase(subName, variantId, entryPoint)
                if (result is ApiResult.ApiGenericError) {
                    val msg = result.error?.userMessage ?: "Oops! Something went wrong"
                    val response = ErrorResponse(msg)
                    _odp2OfferDetailsResponseLiveData.postValue(Resource.ApiError(response))
                    return@launch
                } else if (result is ApiResult.ApiSuccess) {
                    Logger.d(TAG, " Success fetchOfferDetails:  ${result.value}")
                    // offersDTO is updated before the post, so analytics and requests after
                    // delivery use the server's id, name and category.
                    setUpdatedOdpData(result.value)
                    _odp2OfferDetailsResponseLiveData.postValue(Resource.Success(result.value))
                    Logger.d(TAG, " checkOfferApisSuccess  odp2Static  poseted , NOW check   ::: ${odp2OfferDetailsResponseLiveData.value?.data}}")
                }
            } catch (e: Exception) {
                val response = ErrorResponse("Oops! Something went wrong")
                _odp2OfferDetailsResponseLiveData.postValue(Resource.ApiError(response))
            }
        }
    }

    /**
     * Category prefers the static response and falls back to offersDTO, then to an empty string; a
     * missing offer id is sent as 0.
     */
    fun fireEventOnClick(eventName: Event, pageTemplate: PageTemplate) {
        val eventMap = HashMap<String, Any?>()
        eventMap[app.getString(R.string.event_offer_name)] = offersDTO?.name ?: ""
        eventMap[app.getString(R.string.event_offer_id)] = offersDTO?.id ?: 0
        eventMap[app.getString(R.string.event_prime_profile)] =
            UserDetailsUtil.getUserPrimeProfile(userDetailsResponse)
        eventMap[app.getString(R.string.event_variant_id)] =
            UserDetailsUtil.getUserSubscriptionVariant(userDetailsResponse)
        eventMap[app.getString(R.string.category)] =
            odp2OfferDetailsResponseLiveData.value?.data?.category ?: offersDTO?.category
            ?: ""
        eventMap[app.getString(R.string.ct_source)] = originSource
        eventMap[EventKeys.OFFER_TYPE] = offerTypeForEvent
        CommonEvent.fireAnalyticsEvent(
            context = app,
            event = eventName,
            eventType = AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate = pageTemplate,
            sourceOrigin = originSource,
            userDetailsResponse,
            eventMap
        )
    }

    /**
     * Same user and offer properties as fireEventOnClick plus the copied code, with category taken
     * only from offersDTO and a fixed event and page.
     */
    fun fireEventOnCouponClick(couponCode: String) {
        val eventMap = HashMap<String, Any?>()
        eventMap[app.getString(R.string.event_offer_name)] = offersDTO?.name ?: ""
        eventMap[app.getString(R.string.event_offer_id)] = offersDTO?.id ?: 0
        eventMap[app.getString(R.string.event_prime_profile)] =
            UserDetailsUtil.getUserPrimeProfile(userDetailsResponse)
        eventMap[app.getString(R.string.event_variant_id)] =
            UserDetailsUtil.getUserSubscriptionVariant(userDetailsResponse)
        eventMap[app.getString(R.string.category)] = offersDTO?.category ?: ""
        eventMap[EventKeys.OFFER_TYPE] = offerTypeForEvent
        eventMap[app.getString(R.string.copy_coupon)] =couponCode
        eventMap[app.getString(R.string.ct_source)] = originSource
        CommonEvent.fireAnalyticsEvent(
            context = app,
            event = Event.EVENT_COUPON_COPY_CLICKED,
            eventType = AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate = PageTemplate.OFFER_DETAIL_PAGE,
            sourceOrigin = originSource,
            userDetailsResponse,
            eventMap
        )
    }

    /**
     * Needs the static response for subOfferName, which is sent empty otherwise; the URL comes
     * from DataUtils.getApiUrl using the "activateMembership" key and the default built on
     * GW_NC_BASE_URL.
     */
    private fun activateMembershipOfferOnCtaClick(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _lvMembershipActivationResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    val response = ErrorResponse("INTERNET_LOST")
                    _lvMembershipActivationResponse.postValue(Resource.ApiError(response))
                    return@launch
                }
                val membershipActivationRequest =
                    DataUtils.getInstance().getMembershipActivationRequest(
                        odp2OfferDetailsResponseLiveData.value?.data?.productDetails?.subOfferName ?: "",
                        userDetailsResponse
                    )
                val httpUrl = DataUtils.getApiUrl(
                    "activateMembership",
                    UrlConstants.GW_NC_BASE_URL + "prime/prime/membership/activate"
                )
                Logger.d(TAG, "activateMembershipOfferOnCtaClick $httpUrl")
                // Extra query parameters come from DataUtils for the same key and are passed
                // alongside the request.
                val queryParamMap =
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("activateMembership")
                val membershipActivationResult =
                    requestMembershipActivationUseCase.execute(
                        httpUrl,
                        membershipActivationRequest,
                        queryParamMap
                    )

                if (membershipActivationResult is ApiResult.ApiGenericError) {
                    // This path shows responseMessage, while the fetches show userMessage.
                    val msg =
                        membershipActivationResult.error?.responseMessage
                            ?: "Oops! Something went wrong"
                    val response = ErrorResponse(msg)
                    _lvMembershipActivationResponse.postValue(Resource.ApiError(response))
                    return@launch
                } else if (membershipActivationResult is ApiResult.ApiSuccess) {
                    // Starts the CTA refresh in its own coroutine before posting success, so the
                    // new button state and a possible drawer trigger follow the activation.
                    fetchCtaDetails(true)
                    val data = membershipActivationResult.value
                    _lvMembershipActivationResponse.postValue(Resource.Success(data))
                    fireEventOnOfferRedeem(
                        EventConstant.ODP2,
                        OfferCouponType.ACTIVATION.type
                    )
                }
            } catch (e: Exception) {
                val response = ErrorResponse("Oops! Something went wrong")
                _lvMembershipActivationResponse.postValue(Resource.ApiError(response))
            }
        }
    }

    /**
     * Follows the same request pattern as the membership activation, but every failure here,
     * including no network, is posted with the generic message.
     */
    private fun activateConstantOfferOnCtaClick(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _activateConstantOfferResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _activateConstantOfferResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    return@launch
                }
                val activationRequest = DataUtils.getInstance().getActivationRequest(
                    offersDTO,
                    userDetailsResponse
                )
                val url = DataUtils.getApiUrl(
                    "activateOffer", UrlConstants.GW_NC_BASE_URL + "uf/user/offer/activate"
                )
                val queryParamMap =
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("activateOffer")
                val result = requestActivationUseCase.execute(url, activationRequest, queryParamMap)
                // ApiGenericError and ApiErrorString both map to the generic error; other result
                // types post nothing, leaving Loading as the last state.
                when (result) {
                    is ApiResult.ApiGenericError -> {
                        _activateConstantOfferResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }
                    is ApiResult.ApiErrorString -> {
                        _activateConstantOfferResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                    }
                    is ApiResult.ApiSuccess -> {
                        // Refresh runs before the success post, as in the membership path.
                        fetchCtaDetails(true)
                        Logger.e("response request is $activationRequest")
                        Logger.e("response body ${result.value}")
                        Logger.e("response success? ${result.value.isSuccess}")
                        _activateConstantOfferResponseLiveData.postValue(Resource.Success(result.value))
                        fireEventOnOfferRedeem(
                            EventConstant.ODP2,
                            OfferCouponType.CONSTANT.type
                        )
                    }
                    else -> {}
                }

            } catch (e: Exception) {
                _activateConstantOfferResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * Shared by GENERATE_CODE and REDEEM_REWARD; isRedeemRewardCase only adds the extra
     * reward-claimed event after a successful generation.
     */
    private fun generateCouponV2(isRedeemRewardCase : Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _lvGeneratedCouponsResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    val response = ErrorResponse("Oops! Something went wrong")
                    _lvGeneratedCouponsResponse.postValue(Resource.ApiError(response))
                    return@launch
                }
                // The request combines offersDTO, the static response's subOfferName (empty if not
                // loaded), user details and the entry point.
                val generateCouponsRequestModel =
                    DataUtils.getInstance().getGeneratedCouponsRequest(
                        offersDTO,
                        odp2OfferDetailsResponseLiveData.value?.data?.productDetails?.subOfferName ?: "",
                        userDetailsResponse,
                        offerEntryPoint
                    )
                val httpUrl = DataUtils.getApiUrl(
                    "generateCouponV2", UrlConstants.GW_NC_BASE_URL + "prime/prime/generateCoupon/v2"
                )
                val queryParamMap =
                    DataUtils.getInstance().getQueryMapIfEligible("generateCouponV2")
                val generatedCouponsResult = getGeneratedCouponsUseCase.execute(
                    httpUrl, generateCouponsRequestModel, queryParamMap
                )
                if (generatedCouponsResult is ApiResult.ApiGenericError) {
                    // A VALIDATION_ERROR response that carries popupDetails is posted as the full
                    // server error so the observer gets the popup data; any other error is reduced
                    // to its message.
                    if ("VALIDATION_ERROR".equals(
                            generatedCouponsResult.error?.responseCode,
                            ignoreCase = true
                        ) && (generatedCouponsResult.error?.popupDetails) != null
                    ) {
                        _lvGeneratedCouponsResponse.postValue(Resource.ApiError(generatedCouponsResult.error))
                        return@launch
                    }
                    val msg = generatedCouponsResult.error?.responseMessage ?: "Oops! Something went wrong"
                    val errorResponse = ErrorResponse(msg)
                    _lvGeneratedCouponsResponse.postValue(Resource.ApiError(errorResponse))
                    return@launch
                } else if (generatedCouponsResult is ApiResult.ApiSuccess) {
                    val generatedCouponsResponse = generatedCouponsResult.value
                    // A successful HTTP result can still report isSuccess = false, which is posted
                    // as an error with the server's responseMessage.
                    if (generatedCouponsResponse.isSuccess) {
                        lastCouponStatus = "Active"
                        // Set before fireEventOnOfferRedeem because the redeem event map reads it
                        // to add the gems earned.
                        gemsModelForCouponDrawer = generatedCouponsResponse.tpGemsDetail
                        _lvGeneratedCouponsResponse.postValue(Resource.Success(generatedCouponsResponse))
                        // The event's coupon number is computed from the CTA data fetched before
                        // this generation; the refresh below runs after it. Example: 2 active
                        // coupons before give coupon number 3.
                        fireEventOnOfferRedeem(
                            EventConstant.ODP2,
                            OfferCouponType.GENERATED.type
                        )
                        if(isRedeemRewardCase){
                            fireEventOnClaimReward(originSource,OfferCouponType.GENERATED.type)
                        }
                        fetchCtaDetails(true)
                    } else {
                        val msg = generatedCouponsResponse.responseMessage
                            ?: "Oops! Something went wrong"
                        val errorResponse = ErrorResponse(msg)
                        _lvGeneratedCouponsResponse.postValue(Resource.ApiError(errorResponse))
                    }
                }
            } catch (ex: Exception) {
                val response = ErrorResponse("Oops! Something went wrong")
                _lvGeneratedCouponsResponse.postValue(Resource.ApiError(response))
            }
        }
    }

    /**
     * Builds the property map shared by the redeem and reward-claimed events; offer fields fall
     * back to empty strings and 0, campaign fields to empty strings.
     */
    private fun getEventMapForRedeemEvent(
        sourceOrigin: String,
        type: String
    ): HashMap<String, Any?> {
        val eventMap = HashMap<String, Any?>()
        eventMap[app.getString(R.string.event_offer_name)] = offersDTO?.name ?: ""
        eventMap[app.getString(R.string.event_offer_id)] = offersDTO?.id ?: 0
        eventMap[app.getString(R.string.ct_offer_category)] = offersDTO?.category ?: ""
        eventMap[app.getString(R.string.ct_user_location)] =
            UserDetailsUtil.getUserLocation(userDetailsResponse)
        eventMap[app.getString(R.string.event_prime_profile)] =
            UserDetailsUtil.getUserPrimeProfile(userDetailsResponse)
        eventMap[app.getString(R.string.event_variant_id)] =
            UserDetailsUtil.getUserSubscriptionVariant(userDetailsResponse)
        eventMap[app.getString(R.string.category)] = offersDTO?.category ?: ""
        eventMap[app.getString(R.string.ct_source)] = sourceOrigin
        eventMap[app.getString(R.string.campaign_id)] = campaignId ?: ""
        eventMap[app.getString(R.string.campaign_name)] = campaignName ?: ""
        eventMap[EventKeys.OFFER_TYPE] = offerTypeForEvent
        eventMap[app.getString(R.string.ct_type)] = type
        eventMap[app.getString(R.string.ct_redeem_date)] = TpDateUtils.getDate()
        // Gems and coupon number are added only when type equals EventConstant.GENERATED; gems
        // only when a generation left a gems model.
        if (type == EventConstant.GENERATED) {
            if (gemsModelForCouponDrawer != null) {
                eventMap[EventKeys.TP_GEMS_EARNED] = gemsModelForCouponDrawer?.gems
            }
            if (type == EventConstant.GENERATED) {
                // Coupon number is one more than the current active coupon count, or 1 with no CTA
                // data. Example: 3 active coupons give 4.
                eventMap[app.getString(R.string.ct_coupon_number)] =
                    _odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.activeCoupons?.let { 1 + it.size }
                        ?: 1
            }
        }
        eventMap[EventPropertyKeys.OFFER_NAME.keyName] = offersDTO?.name ?: ""
        return eventMap
    }

    /**
     * Sends the same map to the analytics pipeline and to appsflyerEvent under the event's
     * oldName.
     */
    private fun fireEventOnClaimReward(origin: String = originSource, type: String) {
        val eventMapForRedeemEvent = getEventMapForRedeemEvent(origin, type)
        CommonEvent.fireAnalyticsEvent(
            context = app,
            event = Event.REWARD_CLAIMED,
            eventType = AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate = PageTemplate.OFFER_DETAIL_PAGE,
            sourceOrigin = origin,
            userDetailsResponse,
            eventMapForRedeemEvent
        )
        appsflyerEvent(Event.REWARD_CLAIMED.oldName, userDetailsResponse, eventMapForRedeemEvent)
    }
    /**
     * Sends the redeem map to CommonEvent and to appsflyerEvent under the ct_offer_redeemed
     * string.
     */
    private fun fireEventOnOfferRedeem(origin: String, type: String) {
        val eventMapForRedeemEvent = getEventMapForRedeemEvent(origin, type)
        CommonEvent.fireAnalyticsEvent(
            context = app,
            event = Event.EVENT_FE_OFFER_REDEEMED,
            eventType = AnalyticsManager.AnalyticsEventType.CLICK_EVENT,
            pageTemplate = PageTemplate.OFFER_DETAIL_PAGE,
            sourceOrigin = origin,
            userDetailsResponse,
            eventMapForRedeemEvent
        )
        appsflyerEvent(
            app.getString(R.string.ct_offer_redeemed),
            userDetailsResponse,
            eventMapForRedeemEvent
        )
    }

    /**
     * Public as well as reached from the CLAIM_CASHBACK CTA; the offer id and entry point form the
     * request body.
     */
    fun claimCashback(offerId: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _lvClaimCashbackResponse.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    val response = ErrorResponse("INTERNET_LOST")
                    _lvClaimCashbackResponse.postValue(Resource.ApiError(response))
                    return@launch
                }
                val model = DataUtils.getInstance().claimCashbackRequest(
                    offerId,offerEntryPoint
                )
                val url = DataUtils.getApiUrl(
                    "claimCashback",
                    UrlConstants.GW_NC_BASE_URL + "prime/prime/cashback/claim"
                )
                val queryParamMap =
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("claimCashback")
                val generatedCouponsResult =
                    getGeneratedCouponsUseCase.claimCashback(url, model, queryParamMap)
                if (generatedCouponsResult is ApiResult.ApiGenericError) {
                    // Errors with popupDetails go to the generated-coupons LiveData as the full
                    // error, so this LiveData then stays at Loading; other errors post userMessage
                    // here.
                    if (generatedCouponsResult.error?.popupDetails != null) {
                        lvGeneratedCouponsResponse.postValue(Resource.ApiError(generatedCouponsResult.error))
                        return@launch
                    } else {
                        val msg = generatedCouponsResult.error?.userMessage
                        val response = ErrorResponse(msg)
                        _lvClaimCashbackResponse.postValue(Resource.ApiError(response))
                        return@launch
                    }
                } else if (generatedCouponsResult is ApiResult.ApiSuccess) {
                    // success = false on a successful call is posted as an error with
                    // responseMessage or the generic text.
                    if (generatedCouponsResult.value.success) {
                        _lvClaimCashbackResponse.postValue(Resource.Success(generatedCouponsResult.value))
                        // The reward event is typed with the cashback action type, so
                        // getEventMapForRedeemEvent adds gems and coupon number only if that
                        // equals EventConstant.GENERATED.
                        fireEventOnClaimReward(origin = originSource, OfferActionType.CLAIM_CASHBACK.type)
                    } else {
                        val msg = generatedCouponsResult.value.responseMessage
                            ?: "Oops! Something went wrong"
                        val response = ErrorResponse(msg)
                        _lvClaimCashbackResponse.postValue(Resource.ApiError(response))
                    }
                }
            } catch (exception: Exception) {
                val response = ErrorResponse("Oops! Something went wrong")
                _lvClaimCashbackResponse.postValue(Resource.ApiError(response))
            }
        }
    }

    /**
     * postValue lets both main-thread taps and background code call this.
     */
    fun setCtaActionLiveData(ctaDetails: CtaDetails?) {
        _ctaActionLiveData.postValue(ctaDetails)
    }

    /**
     * Sends only the offer name and the main CTA label, empty when missing.
     */
    private fun fireCtaClickedEvent(mCtaDetails: Odp2CtaDetailsResponse?) {
        val map: HashMap<String, Any?> = HashMap()
        map[app.getString(R.string.name_key)] = offersDTO?.name
        map[app.getString(R.string.cta)] = mCtaDetails?.ctaDetails?.label ?: ""
        CommonEvent.fireClevertapEvent(
            context = app,
            eventName = app.getString(R.string.ct_offer_detail_cta_clicked),
            eventMap1 = map,
            userDetailsResponse
        )
    }

    fun getCompanyColor(): String? {
        return _odp2OfferDetailsResponseLiveData.value?.data?.productDetails?.companyColor
    }

    /**
     * Count then the localized word. Example: 2 active coupons give "2 " followed by the active
     * string; no data gives a count of 0.
     */
    fun getActiveCouponText(): String {
        val count: Int = _odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.activeCoupons?.size
            ?: 0
        return "$count ${app.getString(R.string.active)}"
    }

    /**
     * Clears the gems model so a later redeem event does not reuse gems from an earlier
     * generation.
     */
    fun resetGemsDetailAfterCouponGenerated() {
        gemsModelForCouponDrawer = null
    }

    /**
     * Adds about, terms and FAQ entries only when their content is non-empty, then orders them by
     * server position. Missing positions default to 0, 1 and 2. Example: about at 3, terms with no
     * position (1) and FAQ at 0 give FAQ, terms, about.
     */
    fun getFnqTncAboutData(odp2OfferDetailsResponse: Odp2OfferDetailsResponse): ArrayList<OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType> {
        val mList: ArrayList<OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType> = ArrayList()
        if (odp2OfferDetailsResponse.details?.sections?.about?.content?.isNotEmpty() == true) {
            val aboutType = OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType.ABOUT
            // Priority is written onto the same ABOUT, TNC and FNQ values on every call, so it
            // reflects the response most recently passed here.
            aboutType.priority = odp2OfferDetailsResponse.details?.sections?.about?.position ?: 0
            mList.add(aboutType)
        }
        odp2OfferDetailsResponse.details?.sections?.tncs?.content?.let {
            if (it.isNotEmpty()) {
                val tncType = OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType.TNC
                tncType.priority = odp2OfferDetailsResponse.details?.sections?.tncs?.position ?: 1
                mList.add(tncType)
            }
        }
        odp2OfferDetailsResponse.details?.sections?.faqs?.content?.let {
            if (it.isNotEmpty()) {
                val faqType = OdpFnqTncAboutTabAdapter.FnqTncAboutTabViewType.FNQ
                faqType.priority = odp2OfferDetailsResponse.details?.sections?.faqs?.position ?: 2
                mList.add(faqType)
            }
        }
        // Sorting is skipped for zero or one entry; compareBy keeps the order of equal priorities.
        if (mList.size > 1) {
            mList.sortWith(compareBy { it.priority })
        }
        return mList

    }

    /**
     * Shown only for a saving amount above zero; null or 0 hide it.
     */
    fun getSavingsLayoutVisibility(): Int {
        return if (_odp2CtaDetailsLiveData.value?.data?.couponDetails?.savingAmount != null &&
            _odp2CtaDetailsLiveData.value?.data?.couponDetails?.savingAmount!! > 0
        ) View.VISIBLE else View.GONE
    }

    /**
     * Hidden only when both the coupon layout and the savings layout are hidden; either one
     * visible shows the container.
     */
    fun getCouponSavingsContainerVisibility(): Int {
        return if (getCouponLayoutVisibility() == View.GONE && getSavingsLayoutVisibility() == View.GONE)
            View.GONE
        else
            View.VISIBLE
    }

    /**
     * Uses the same rule as getSavingsLayoutVisibility.
     */
    fun getSavingCardVisibility(): Int {
        return if (_odp2CtaDetailsLiveData.value?.data?.couponDetails?.savingAmount != null &&
            _odp2CtaDetailsLiveData.value?.data?.couponDetails?.savingAmount!! > 0
        ) View.VISIBLE else View.GONE
    }

    /**
     * Both counts must be present and above zero. Example: availed 0 of 5 hides the card.
     */
    fun getAvailedCouponCardVisibility(): Int {
        val availCoupon = _odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.availed
        val maxCouponRedemption =
            _odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.maxRedemption
        if (availCoupon != null && maxCouponRedemption != null && availCoupon > 0 && maxCouponRedemption > 0) {
            return View.VISIBLE
        }
        return View.GONE
    }

    /**
     * Same condition as the card's visibility. Example: availed 2, max 5 gives "2/5"; otherwise an
     * empty string.
     */
    fun getAvailAndTotalCouponText(): String {
        val availCoupon = _odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.availed
        val maxCouponRedemption =
            _odp2CtaDetailsLiveData.value?.data?.redemptionDetails?.maxRedemption
        return if (availCoupon != null && maxCouponRedemption != null && availCoupon > 0 && maxCouponRedemption > 0)
            "$availCoupon/${maxCouponRedemption}" else ""
    }

    /**
     * A null, empty or blank server label falls back to the my_savings string.
     */
    fun getSavingLabel(): String {
        val label =
            _odp2OfferDetailsResponseLiveData.value?.data?.details?.couponDetails?.savings?.label
        return when {
            label != null && label.isNotEmptyAndNotBlank() -> {
                label.toString()
            }
            else -> {
                app.getString(R.string.my_savings)
            }
        }
    }

    /**
     * Same fallback rule, using the my_coupons string.
     */
    fun getCouponLabel(): String {
        val label =
            _odp2OfferDetailsResponseLiveData.value?.data?.details?.couponDetails?.activeCouponsLabel
        return when {
            label != null && label.isNotEmptyAndNotBlank() -> {
                label.toString()
            }
            else -> {
                app.getString(R.string.my_coupons)
            }
        }
    }

    /**
     * Only an explicit true from isOfferingDetailsAvailable shows the section; null or a missing
     * response hide it. The CTA drawables branch on this result.
     */
    fun getDiscountDetailsVisibility(): Int =
        when (_odp2OfferDetailsResponseLiveData.value?.data?.details?.isOfferingDetailsAvailable()) {
            true -> View.VISIBLE
            else -> View.GONE
        }

    /**
     * toString of a null amount gives the text "null"; an amount gives its own string form.
     */
    fun getSavingsAmount(): String {
        val savingAmount =
            _odp2CtaDetailsLiveData.value?.data?.couponDetails?.savingAmount
        return savingAmount.toString()
    }

    fun getOfferNameSubtitle(): String? {
        return _odp2OfferDetailsResponseLiveData.value?.data?.details?.subTitle
    }

    /**
     * Iterating the LinkedHashMap keeps the server's insertion order; a null map gives an empty
     * list.
     */
    fun getTimingsList(mapTimings: LinkedHashMap<String, String>?): ArrayList<KeyValueItemModel> {
        val timingList = ArrayList<KeyValueItemModel>()
        if (mapTimings != null) {
            for ((key, value) in mapTimings) {
                timingList.add(KeyValueItemModel(key, value))
            }
        }
        return timingList
    }

    fun getOfferNameTitle(): String? {
        return _odp2OfferDetailsResponseLiveData.value?.data?.details?.title
    }

    //new offering section
    fun getOfferingSubTitle(): String? {
        return _odp2OfferDetailsResponseLiveData.value?.data?.details?.offering?.subTitle
    }

    fun getOfferingCaption(): String? {
        return _odp2OfferDetailsResponseLiveData.value?.data?.details?.offering?.caption
    }

    fun getOfferingTitle(): String? {
        return _odp2OfferDetailsResponseLiveData.value?.data?.details?.offering?.title
    }

    /**
     * Re-runs only the fetches whose last state is ApiError; loading or successful responses are
     * left alone. The CTA retry passes no flag, so it never triggers the coupon drawer.
     */
    fun retryOdp2DataApis() {
        Logger.d(
            TAG,
            "retryOdp2DataApis  odp2StaticDataResponseLiveData .value ${_odp2OfferDetailsResponseLiveData.value}" + "   _odp2DynamicDataResponseLiveData.value ${_odp2CtaDetailsLiveData.value} "
        )
        if (_odp2OfferDetailsResponseLiveData.value is Resource.ApiError) {
            Logger.d(
                TAG,
                " _odp2DynamicDataResponseLiveData.value ${_odp2OfferDetailsResponseLiveData.value}"
            )
            fetchOfferDetails()
        }
        if (_odp2CtaDetailsLiveData.value is Resource.ApiError) {
            Logger.d(
                TAG,
                " _odp2DynamicDataResponseLiveData.value ${_odp2CtaDetailsLiveData.value}"
            )
            fetchCtaDetails()
        }
    }

    /**
     * startDate goes into the request body; the offer id is appended to the resolved URL as an
     * extra path segment.
     */
    fun updateSubscription(startDate: Long): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _lvCreateSubscription.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _lvCreateSubscription.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                    return@launch
                }
                val model = DataUtils.getInstance().updateSubscriptionRequest(startDate)
                val httpUrl = DataUtils.getApiUrl(
                    "odpUpdateSubscriptionSlot",
                    UrlConstants.GW_NC_BASE_URL + "prime/prime/subscription/offer"
                ) + "/${offersDTO?.id}"
                val queryParamMap =
                    DataUtils.getInstance()
                        .getQueryMapIfEligible("odpUpdateSubscriptionSlot")
                val result = updateSubscriptionUseCase.execute(httpUrl, model, queryParamMap)
                if (result is ApiResult.ApiGenericError) {
                    // Generic errors post userMessage, which is passed on even when null.
                    val msg = result.error?.userMessage
                    val response = ErrorResponse(msg)
                    _lvCreateSubscription.postValue(Resource.ApiError(response))
                    return@launch
                } else if (result is ApiResult.ApiSuccess) {
                    _lvCreateSubscription.postValue(Resource.Success(result.value))
                }
            } catch (e: Exception) {
                _lvCreateSubscription.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    /**
     * TAG prefixes this class's debug logs.
     */
    companion object {
        val TAG = "ODP2SharedViewModel"
    }
}
