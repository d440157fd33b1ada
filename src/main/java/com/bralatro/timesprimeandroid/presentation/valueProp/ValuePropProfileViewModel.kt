/*
 * Backs the profile screen by turning a GetUserDetailsResponse into display strings (name, mobile,
 * subscription status, savings) and by running three background calls: fetching user details,
 * validating an entered code and linking a referral code. Cached objects come from
 * PreferencesManager: the savings ledger is read once at construction, and the blacklisted
 * variants, referral flags and stored user DTO are read on each call. Each network call runs on
 * Dispatchers.IO in viewModelScope, first posts Resource.Loading and then posts a success, error
 * message or API error for the screen to observe. A successful referral link chains into a
 * user-details refresh.
 */
package com.bralatro.timesprimeandroid.presentation.valueProp

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.VariantCheckCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.login.nativesso.model.GetUserDetailDTO
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.PaymentFlowModel
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.data.model.SavingLedgerMetaData
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.LinkReferralResponse
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.io.IOException
import java.text.DecimalFormat
import java.text.Format
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.GetUserDetailsUseCase
import app.usecase.LinkRefereeUseCase
import app.usecase.ValidateCodeUseCase

class ValuePropProfileViewModel(app: Application,
                                private val validateCodeUsecase: ValidateCodeUseCase,
                                private val linkRefereeUsecase: LinkRefereeUseCase,
                                private val getUserDetailUseCase: GetUserDetailsUseCase
) : AndroidViewModel(app) {
    /**
     * Kept so the network checks inside coroutines can use the Application context, which outlives
     * any Activity.
     */
    private val app = app
    val lvCityUpdated = MutableLiveData<GetUserDetailsResponse>()
    /**
     * Assigned only by callers; this class reads it in isEligibleForPayment and never sets it.
     */
    var lvUserDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Starts as an empty SavingLedgerMetaData so getSavingsHeader and getSavingsImage fall back to
     * defaults when nothing is cached.
     */
    private var savingsLedgerMD = SavingLedgerMetaData()
    private val instance: PreferencesManager = PreferencesManager.getInstance()
    var referralCampaignResponse: ReferralCampaignResponse? = null
    /**
     * Set as a side effect of getSubscriptionStatusText, so it is meaningful only after that call;
     * it keeps its previous value when that method returns an empty string.
     */
    var statusColor: Int? = null
    val invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo?>>()
    /**
     * Reports failures only: it carries the showErrorOnFailure flag passed to
     * getUserDetailsFromServer, telling the observer whether to surface the error.
     */
    val errorInFetchingUserDetail = MutableLiveData<Resource<Boolean>>()
    val updatedUserDetailResponse = MutableLiveData<Resource<UpdatedUserDetailModel>>()
    val codeDetailResponse = MutableLiveData<Resource<CodeDetailResponse?>?>()
    val referralCodeResponse = MutableLiveData<Resource<String?>?>()
    val paymentFlowModel = MutableLiveData<Resource<PaymentFlowModel?>?>()
    val linkRefereeResponse = MutableLiveData<Resource<String?>?>()
    val errorBottomSheet = MutableLiveData<Resource<String?>?>()

    init {
        // The ledger is loaded once here, so a newer cached ledger written later is not seen until
        // a new ViewModel is created.
        if (instance.getObject("SAVING_LEDGER_SLOT_RESPONSE", SavingLedgerMetaData::class.java) != null) {
            savingsLedgerMD = instance.getObject(
                    "SAVING_LEDGER_SLOT_RESPONSE",
                    SavingLedgerMetaData::class.java
            ) as SavingLedgerMetaData
        }
    }

    // Stock avatar URLs that count as no profile picture.
    private fun getBlacklistedPictures(): ArrayList<String?> {
        // Both http and https forms are listed because the comparison in getUserProfilePicture
        // happens before its http-to-https rewrite.
        val blacklistedPicturesList = ArrayList<String?>()
        blacklistedPicturesList.add("https://avatars.example/image/profile/0/default")
        blacklistedPicturesList.add("https://avatars.example/image/profile/4/226403")
        blacklistedPicturesList.add("https://avatars.example/image/profile/20/227345")
        blacklistedPicturesList.add("https://avatars.example/image/profile/20/227770")
        blacklistedPicturesList.add("http://avatars.example/image/profile/0/default")
        blacklistedPicturesList.add("http://avatars.example/image/profile/4/226403")
        blacklistedPicturesList.add("http://avatars.example/image/profile/20/227345")
        blacklistedPicturesList.add("http://avatars.example/image/profile/20/227770")
        blacklistedPicturesList.add("https://avatars.example/image/profile/4/224627")
        blacklistedPicturesList.add("http://avatars.example/image/profile/4/224627")
        return blacklistedPicturesList
    }

    // Tells the callback whether the user's variant is in the cached blacklist.
    private fun isBlackListedVariant(userDetailsResponse: GetUserDetailsResponse?, callback: VariantCheckCallback?) {
        val preferencesManager = PreferencesManager.getInstance()
        // Defaults to an empty map so a missing cache entry makes every variant count as valid.
        var blackListedVariants = BlackListedVariantSlot(HashMap())
        if (preferencesManager.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE", BlackListedVariantSlot::class.java) != null) {
            blackListedVariants = preferencesManager.getObject(
                    "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                    BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }
        val map = blackListedVariants.blackListedVariants ?: HashMap()
        // The id is stringified because the cached map is keyed by strings; for example, variant
        // 42 is looked up as "42".
        val variantId = if (userDetailsResponse?.userDetailsResponse?.statusDTO != null) {
            userDetailsResponse.userDetailsResponse.statusDTO!!.variantId.toString()
        } else {
            ""
        }
        // With a null callback the lookup result is discarded and nothing is reported.
        if (callback != null) {
            if (map.containsKey(variantId)) {
                callback.isInvalidVariant(map[variantId])
            } else {
                callback.isValidVariant()
            }
        }
    }

    private fun resetPromoCode() {
        // Clears the deep-link promo held in the shared BralaTroConstants.dlParams, which affects
        // any other reader of that global state.
        BralaTroConstants.dlParams.afDLPromo = null
    }

    fun getAppVersion(context: Context): String {
        val versionInfo = context.getString(R.string.version) + " 2.9.5"
        // The environment suffix, taken from DataUtils, is appended only when the isURLDynamic
        // string resource is exactly "true".
        return if ("true" == isEnvDynamic(context)) {
            "$versionInfo - ${DataUtils.getInstance().environment}"
        } else {
            versionInfo
        }
    }

    fun getSavingsAmount(userDetailsResponse: GetUserDetailsResponse?): String {
        return try {
            // Groups digits with commas; for example, 1234567 formats as "1,234,567".
            val priceFormat: Format = DecimalFormat("#,###,###")
            priceFormat.format(userDetailsResponse?.primeUserDetailsResponse?.totalSavings)
        } catch (e: Exception) {
            // Reached when the formatter rejects the value, for example a null total, in which
            // case the raw toString form is returned instead.
            userDetailsResponse?.primeUserDetailsResponse?.totalSavings.toString()
        }
    }

    fun getSavingsHeader(userDetailsResponse: GetUserDetailsResponse?): String {
        val primeProfile = userDetailsResponse?.userDetailsResponse?.primeProfile
        // Prime profiles 1, 5 and 8 have a running subscription.
        return if (primeProfile == 1 || primeProfile == 5 || primeProfile == 8) {
            // A blank cached text falls back to the fixed default, as does a missing one.
            if (StringUtils.isNotBlank(savingsLedgerMD.savingsTextForActiveV2)) {
                savingsLedgerMD.savingsTextForActiveV2 ?: "Savings in current subscription"
            } else {
                "Savings in current subscription"
            }
        } else {
            if (StringUtils.isNotBlank(savingsLedgerMD.savingsTextForRestV2)) {
                savingsLedgerMD.savingsTextForRestV2 ?: "Savings in last subscription"
            } else {
                "Savings in last subscription"
            }
        }
    }

    fun getSavingsImage(): String? {
        return savingsLedgerMD.savingsImageNew
    }

    /**
     * Maps the prime profile to a label and sets statusColor to match: 7 gives red "Cancelled"; 1
     * or 5 gives green "Active", or orange "Expiring…" when payment is required; any other profile
     * gives red "Expired". It returns "" when the profile, planCTA or statusDTO is missing.
     */
    fun getSubscriptionStatusText(userDetailsResponse: GetUserDetailsResponse?): String {
        var subscriptionStatus = ""
        if (userDetailsResponse?.userDetailsResponse?.primeProfile != null && userDetailsResponse.planCTA != null && userDetailsResponse.userDetailsResponse.statusDTO != null) {
            val primeProfile = userDetailsResponse.userDetailsResponse.primeProfile
            if (primeProfile == 7) {
                statusColor = R.color.red
                subscriptionStatus = "Cancelled"
            } else if (primeProfile == 1 || primeProfile == 5) {
                if (userDetailsResponse.planCTA.paymentRequired) {
                    statusColor = R.color.orange
                    // A missing lastEndDate is passed as 0; the day count then picks the label,
                    // for example 0 → "Expiring today", 1 → "Expiring tomorrow", 12 → "Expiring in
                    // 12 Days".
                    val currentSubscriptionDays = DataUtils.getInstance().getNoOfDaysRemaining(userDetailsResponse.userDetailsResponse.statusDTO?.lastEndDate ?: 0L)
                    if (currentSubscriptionDays == 0L) {
                        subscriptionStatus = "Expiring today"
                    } else if (currentSubscriptionDays == 1L) {
                        subscriptionStatus = "Expiring tomorrow"
                    } else {
                        subscriptionStatus = "Expiring in $currentSubscriptionDays"
                        subscriptionStatus += " Days"
                    }
                } else {
                    statusColor = R.color.green
                    subscriptionStatus = "Active"
                }
            } else {
                statusColor = R.color.red
                subscriptionStatus = "Expired"
            }
        }
        return subscriptionStatus
    }

    fun getSubscriptionTypeText(userDetailsResponse: GetUserDetailsResponse?): String {
        return userDetailsResponse?.userDetailsResponse?.statusDTO?.variantDisplayName ?: ""
    }

    /**
     * Results go to different LiveData by outcome: a blacklisted variant goes to
     * invalidVariantInfoResponse, a valid one to updatedUserDetailResponse, and network loss, API
     * error or exception go to errorInFetchingUserDetail. The returned Job lets callers cancel or
     * join the request.
     */
    fun getUserDetailsFromServer(postPayment: Boolean, showErrorOnFailure: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        // postValue is required because this coroutine runs on an IO thread, not the main thread.
        invalidVariantInfoResponse.postValue(Resource.Loading())
        errorInFetchingUserDetail.postValue(Resource.Loading())

        try {
            // An offline device skips the request and reports failure through the same channel as
            // an API error.
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.e("initJustPay apiResult INTERNET_LOST")
                errorInFetchingUserDetail.postValue(Resource.Success(showErrorOnFailure))
                return@launch
            }
            // DataUtils.getApiUrl receives the default gateway URL along with the key
            // "getUserDetails".
            val apiUrlChange = DataUtils.getApiUrl("getUserDetails", UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails")
            val loginUserResponse = DataUtils.getInstance().originalLoginUser
            val userRequest = DataUtils.getInstance().setPlansRequestForUpdate(loginUserResponse)
            val queryMap: HashMap<String, String> =
                DataUtils.getInstance().getQueryMapIfEligible("getUserDetails")
            val serviceAuthResponse = getUserDetailUseCase.execute(apiUrlChange, userRequest, queryMap)
            when (serviceAuthResponse) {
                is ApiResult.ApiSuccess -> {
                    // A missing or empty widget ordering is recorded to Crashlytics as a non-fatal
                    // exception and does not stop the rest of the success path.
                    if (!serviceAuthResponse.value.userWidgetOrdering.isNullOrEmpty()) {
                        KtxUtils.saveUserWidgetOrdering(serviceAuthResponse.value.userWidgetOrdering as ArrayList<String>)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"))
                    }
                    // Stores the parsed user in DataUtils before the variant check, so shared
                    // state is already updated whichever callback fires.
                    DataUtils.getInstance().setParsedUserInUserDetailsResponse(serviceAuthResponse.value)
                    isBlackListedVariant(serviceAuthResponse.value, object : VariantCheckCallback {
                        override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                            Logger.e("isInvalidVariant")
                            invalidVariantInfoResponse.postValue(Resource.Success(invalidVariantInfo))
                        }

                        override fun isValidVariant() {
                            Logger.e("isNotInvalidVariant")
                            // postPayment travels with the response so the observer can tell a
                            // post-payment refresh from an ordinary one.
                            updatedUserDetailResponse.postValue(Resource.Success(UpdatedUserDetailModel(postPayment,
                                    serviceAuthResponse.value
                            )))
                        }
                    })
                }
                is ApiResult.ApiGenericError -> {
                    errorInFetchingUserDetail.postValue(Resource.Success(showErrorOnFailure))
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("initJustPay apiResult " + e.message)
            errorInFetchingUserDetail.postValue(Resource.Success(showErrorOnFailure))
        }
    }

    fun getUserEmail(userDetailsResponse: GetUserDetailsResponse?): String {
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.email ?: ""
    }

    fun getUserMobile(userDetailsResponse: GetUserDetailsResponse?): String {
        // Returns early with an empty string so no bare prefix is shown when the mobile is
        // missing.
        val mobile = userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile ?: return ""
        // For example, a stored mobile "12345" becomes "+91-12345".
        return "+91-$mobile"
    }

    fun getUserName(userDetailsResponse: GetUserDetailsResponse?): String {
        return userDetailsResponse?.userDetailsResponse?.parsedUser?.firstName ?: "User"
    }

    fun getUserProfilePicture(): String {
        var userDetailsDto = GetUserDetailDTO()
        if (instance.getObject("USER_DETAIL_DTO", GetUserDetailDTO::class.java) != null) {
            userDetailsDto = instance.getObject("USER_DETAIL_DTO", GetUserDetailDTO::class.java) as GetUserDetailDTO
        }
        // A blank or blacklisted picture yields "", which the screen receives as no picture.
        val imageUrl = if (StringUtils.isNotBlank(userDetailsDto.dp) && !getBlacklistedPictures().contains(userDetailsDto.dp)) userDetailsDto.dp else ""
        return imageUrl.replace("http:", "https:")
    }

    fun isEligibleForPayment(): Boolean {
        // Returns false when no response has been assigned or it has no planCTA.
        return lvUserDetailsResponse?.planCTA?.paymentRequired ?: false
    }

    fun isEnvDynamic(context: Context?): String {
        // A null context yields "false", so getAppVersion then omits the environment.
        return context?.getString(R.string.isURLDynamic) ?: "false"
    }

    /**
     * Outcomes are split between two LiveData: network loss and unparseable errors go to
     * errorBottomSheet, while the linked code, server messages and exceptions go to
     * linkRefereeResponse.
     */
    fun linkReferee(referralCode: String): Job = viewModelScope.launch(Dispatchers.IO) {
        linkRefereeResponse.postValue(Resource.Loading())
        errorBottomSheet.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                errorBottomSheet.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val linkRefereeRequest = DataUtils.getInstance().setLinkRefereeRequest(referralCode)
            val linkreferralApiUrl = DataUtils.getInstance().linkReferralApiUrl
            val queryMap: HashMap<String, String> =
                DataUtils.getInstance().getQueryMapIfEligible("linkReferreToReferrar")
            val linkReferralResponse = linkRefereeUsecase.execute(linkreferralApiUrl, linkRefereeRequest, queryMap)

            when (linkReferralResponse) {
                is ApiResult.ApiSuccess -> {
                    linkRefereeResponse.postValue(Resource.Success(referralCode))
                    // Starts a separate coroutine that is not awaited, so the refresh result
                    // arrives later through the user-details LiveData.
                    getUserDetailsFromServer(false,true)
                }
                is ApiResult.ApiErrorString -> {
                    var linkReferralResp: LinkReferralResponse? = null
                    if (null != linkReferralResponse.errorString) {
                        try {
                            linkReferralResp = Gson().fromJson(
                                    linkReferralResponse.errorString.toString(),
                                    LinkReferralResponse::class.java
                            )
                        } catch (e: Exception) {
                            Logger.e("ReferralApplyCodePresenter Exception $e")
                            e.printStackTrace()
                        }
                        // A parse failure and a blank server message are treated alike and fall
                        // back to the generic REFERRAL_LINK_ERROR sheet.
                        if (null == linkReferralResp || StringUtils.isBlank(linkReferralResp.responseMessage)) {
                            errorBottomSheet.postValue(Resource.ApiError(ErrorResponse("REFERRAL_LINK_ERROR")))
                            return@launch
                        }
                        // A readable server message is shown inline rather than in the bottom
                        // sheet.
                        linkRefereeResponse.postValue(Resource.ErrorMessage(linkReferralResp.responseMessage))
                    } else {
                        errorBottomSheet.postValue(Resource.ApiError(ErrorResponse("REFERRAL_LINK_ERROR")))
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            linkRefereeResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    fun showReferralCampaign(): Boolean {
        val referralMetaData =
            if (instance.getObject(
                        "REFERRAL_SLOT_RESPONSE",
                        ReferralMetaData::class.java
                ) != null
            ) instance.getObject(
                    "REFERRAL_SLOT_RESPONSE",
                    ReferralMetaData::class.java
            ) as ReferralMetaData
            else ReferralMetaData()

        var isReferralCampaignCardActive = false
        // campaignEndDate is compared with epoch milliseconds; a null end date counts as 0 and
        // therefore as already ended.
        if ((referralCampaignResponse != null) && ((referralCampaignResponse?.campaignEndDate ?: 0L) > System.currentTimeMillis())) {
            isReferralCampaignCardActive = true
        }

        // The card shows only when the cached referral flag is on and the campaign end is still in
        // the future.
        return referralMetaData.referralCampaign && isReferralCampaignCardActive
    }

    fun showSavings(userDetailsResponse: GetUserDetailsResponse?): Boolean {
        // A null response or profile compares as not equal to 0, so savings are shown in that
        // case.
        return userDetailsResponse?.userDetailsResponse?.primeProfile != 0
    }

    fun updateLocation() {

    }

    /**
     * Validates a user-entered code and routes it by the type the server returns: REFERRAL goes to
     * referralCodeResponse, GC goes to paymentFlowModel, and invalid codes or errors go to
     * codeDetailResponse.
     */
    fun validateCode(referralCode: String): Job = viewModelScope.launch(Dispatchers.IO) {
        codeDetailResponse.postValue(Resource.Loading())
        referralCodeResponse.postValue(Resource.Loading())
        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                codeDetailResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // The code is appended as a path segment; for example, code "ABC" gives
            // validateCodeApiUrl + "/ABC".
            val apiUrlChange = DataUtils.getInstance().validateCodeApiUrl + "/" + referralCode
            val queryMap: HashMap<String, String> =
                DataUtils.getInstance().getQueryMapIfEligible("codeDetails")
            val validateCodeResponse = validateCodeUsecase.execute(apiUrlChange, queryMap)
            when (validateCodeResponse) {
                is ApiResult.ApiSuccess -> {
                    try {
                        // The body is read as a string and wrapped in a JSONObject before Gson
                        // mapping, so a body that is not a JSON object throws here and is reported
                        // as an invalid code.
                        val jsonObject = JSONObject(validateCodeResponse.value.string())
                        val parser = JsonParser()
                        val gsonResponse: JsonElement = parser.parse(jsonObject.toString())
                        val codeDetailsResponse = Gson().fromJson(gsonResponse, CodeDetailResponse::class.java)
                        Logger.e("codeDetailResponse $codeDetailsResponse")
                        // A null mapping or a blank type posts nothing, leaving the Loading states
                        // in place.
                        if (codeDetailsResponse != null) {
                            if (StringUtils.isNotBlank(codeDetailsResponse.type)) {
                                // Locale.ROOT keeps case mapping independent of the device locale,
                                // so "gc" and "referral" match as well as their uppercase forms.
                                when (codeDetailsResponse.type!!.uppercase(Locale.ROOT)) {
                                    "REFERRAL" -> {
                                        // A referral code leaves the deep-link promo untouched;
                                        // every other typed outcome clears it.
                                        referralCodeResponse.postValue(Resource.Success(referralCode))
                                    }
                                    "GC" -> {
                                        resetPromoCode()
                                        // The gift-code details are paired with the entered code
                                        // so the payment flow receives both.
                                        paymentFlowModel.postValue(Resource.Success(PaymentFlowModel(codeDetailsResponse, referralCode)))
                                    }
                                    else -> {
                                        resetPromoCode()
                                        codeDetailResponse.postValue(Resource.ApiError(ErrorResponse("Please enter a valid code")))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        codeDetailResponse.postValue(Resource.ApiError(ErrorResponse("Please enter a valid code")))
                        resetPromoCode()
                    }
                }
                is ApiResult.ApiErrorString -> {
                    // Cleared before parsing, so the promo is dropped whether or not the error
                    // body can be read.
                    resetPromoCode()
                    var codeDetailsResponse: CodeDetailResponse? = null
                    try {
                        codeDetailsResponse = Gson().fromJson(
                            validateCodeResponse.errorString,
                            CodeDetailResponse::class.java
                        )
                    } catch (e: Exception) {
                        Logger.e("IOException $e")
                        e.printStackTrace()
                        codeDetailResponse.postValue(Resource.ErrorMessage("Please enter a valid code"))
                    }
                    if (codeDetailsResponse != null && codeDetailsResponse.responseMessage != null && StringUtils.isNotBlank(
                            codeDetailsResponse.responseMessage
                        )
                    ) {
                        // Shows the server's own message when it is present and not blank;
                        // otherwise the generic invalid-code text is used.
                        codeDetailResponse.postValue(Resource.ErrorMessage(codeDetailsResponse.responseMessage))
                    } else {
                        codeDetailResponse.postValue(Resource.ErrorMessage("Please enter a valid code"))
                    }
                }
                else -> {}
            }
        }catch (e:Exception){
            // Outer failures, such as the network check or use-case call throwing, post a generic
            // API error to codeDetailResponse.
            codeDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }
}
