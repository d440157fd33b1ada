/*
 * Shared state and network calls for the onboarding screens: login, the user-details fetch and the
 * user update each run on an IO coroutine and report through LiveData, with a private mutable
 * holder and a public read-only view for each stream. getUserDetails checks the fetched user's
 * variant against a blacklist cached in preferences, then posts either the invalid-variant info or
 * the user details, keeping the latter in getUserDetailsResponse. A later update call merges the
 * returned user into that same cached response. loginRequest can switch loginSourceForLoginApi
 * after a terminal response, which changes the source sent on every later login call.
 * fragmentType, set by the screens, chooses the screen name attached to failure events.
 */
package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.callbacks.VariantCheckCallback
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.telrivio.LocationPair
import app.usecase.EventDumpUseCase
import app.usecase.GetUserDetailsUseCase
import app.usecase.LoginUseCase
import app.usecase.UpdateUserDetailUseCase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.constants.LoginActionCompleted
import com.bralatro.timesprimeandroid.constants.LoginOrigins
import com.bralatro.timesprimeandroid.constants.LoginSourceType
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.data.model.BlackListedVariantSlot
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailJson
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.StatusDTO
import com.bralatro.timesprimeandroid.models.UserDetailsResponse
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.LocationItemModel
import com.bralatro.timesprimeandroid.models.onboarding.SuccessPageConfig
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationSearchFragment
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logger

/**
 * The use cases are injected, and app is used for network checks and analytics; PreferencesManager
 * and DataUtils are reached through their getInstance singletons rather than through the
 * constructor.
 */
class OnBoardingFlowSharedViewModel(
    private val app: Application,
    private val loginUseCase: LoginUseCase,
    private val getUserDetailUseCase: GetUserDetailsUseCase,
    private val eventDumpUseCase : EventDumpUseCase,
    private val updateUserDetailUsecase: UpdateUserDetailUseCase
) : AndroidViewModel(app){

    /**
     * Each loginRequest posts Loading first and then exactly one of Success, ApiError or
     * ErrorMessage.
     */
    private val _loginResponseLiveData = MutableLiveData<Resource<LoginResponse>>()
    val loginResponseLiveData: LiveData<Resource<LoginResponse>> = _loginResponseLiveData

    val lvNextAction = MutableLiveData<Unit>()

    var getCityDataResponse: GetCityDataResponse? = null

    private val _userDetailResponseLiveData = MutableLiveData<Resource<GetUserDetailsResponse>>()
    val userDetailResponseLiveData: LiveData<Resource<GetUserDetailsResponse>> = _userDetailResponseLiveData
    /**
     * Carries a tag rather than a message: "GET_USER_DETAILS" for API errors and exceptions,
     * "INTERNET_LOST" when offline.
     */
    private val _failureCallbackUserDetails = MutableLiveData<String>()
    val failureCallbackUserDetails: LiveData<String> = _failureCallbackUserDetails

    var addressDisclaimer:String? = null
    /**
     * When true, a successful fetch with a valid variant also posts false to the event-update
     * stream before posting the details.
     */
    var isAfterBackButtonClick = false
    /**
     * Set only on the valid-variant path of getUserDetails, and replaced with a merged copy after
     * a successful user update.
     */
    var getUserDetailsResponse : GetUserDetailsResponse? = null
    /**
     * Compared with the OnBoardingFragmentType type strings; the empty default, or any unmatched
     * value, reports as "new_onboarding_screen".
     */
    var fragmentType = "";
    private val preferencesManager: PreferencesManager

    private val _lvSuccessPageConfig = MutableLiveData<SuccessPageConfig?>()
    val lvSuccessPageConfig : LiveData<SuccessPageConfig?> = _lvSuccessPageConfig

    /**
     * Posted only when the user's variant is blacklisted; it is wrapped in Success even though it
     * signals a blocked variant, and the value may be null if the cached map stores null for that
     * key.
     */
    private val _invalidVariantInfoResponse = MutableLiveData<Resource<InvalidVariantInfo?>>()
    val invalidVariantInfoResponse: LiveData<Resource<InvalidVariantInfo?>> = _invalidVariantInfoResponse
    /**
     * This single instance is kept for the life of the view model, so anything holding a reference
     * sees the contents that setLocationListForSearch swaps in.
     */
    val listForLocationSearch : ArrayList<LocationItemModel> = ArrayList()

    private val _locationSelectedLiveData = MutableLiveData<LocationPair<LocationSearchFragment.LocationType, LocationItemModel>>()
    val locationSelectedLiveData : LiveData<LocationPair<LocationSearchFragment.LocationType, LocationItemModel>> = _locationSelectedLiveData

    private val _updateUserV1ResponseLiveData = MutableLiveData<Resource<UpdatedUserDetailJson>>()
    val updateUserV1ResponseLiveData: LiveData<Resource<UpdatedUserDetailJson>> =
        _updateUserV1ResponseLiveData

    /**
     * In this file it is posted only with false, from the getUserDetails path after a back-button
     * return.
     */
    private val _userDetailResponseUpdatedForEventLiveData = MutableLiveData<Boolean>()
    val userDetailResponseUpdatedForEventLiveData: LiveData<Boolean> =
        _userDetailResponseUpdatedForEventLiveData

    private val _hideShowCrossLiveData = MutableLiveData<Boolean>()
    val hideShowCrossLiveData: LiveData<Boolean> =
        _hideShowCrossLiveData

    var isProfileEditCase:Boolean = false

    var appIndexUrl:String? = null
    /**
     * Starts as LOGIN and is read each time a login request is built; a terminal login response
     * overwrites it.
     */
    var loginSourceForLoginApi : LoginSourceType? = LoginSourceType.LOGIN

    init {
        preferencesManager = PreferencesManager.getInstance()
    }

    /**
     * Fire-and-forget failure logging: offline calls are skipped silently and any exception is
     * printed and swallowed, so logging never disturbs the login flow that calls it.
     */
    private fun eventDump(eventName: String, errorCode: Int, errorDescription: String?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {

                if (KtxUtils.isNetworkAvailable(app)) {

                    val httpUrl = DataUtils.getApiUrl("eventDump", UrlConstants.EVENT_LOGGER_BASE_URL  + "app-event-logger/v1/push")
                    // The screen name is read from fragmentType when the coroutine runs, not when
                    // eventDump is called, so a screen change in between is reflected.
                    val eventDumpRequest = DataUtils.getInstance().setDumpRequest(
                        "",
                        getScreenNameBasedOnFragmentType(),
                        eventName,
                        errorCode,
                        errorDescription
                    )

                    val header =
                        DataUtils.getInstance().getQueryMapIfEligible("eventDump")

                    eventDumpUseCase.execute(httpUrl, eventDumpRequest,header,)
                    // The analytics event is fired only if the server dump returned without
                    // throwing.
                    CommonEvent.fireClevertapEvent(app, eventName, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the current fragmentType to an event screen name; for example, a fragmentType equal to
     * LOCATION_FRAGMENT.type gives "citySelectionScreen".
     */
    private fun getScreenNameBasedOnFragmentType(): String {
        val screenName = when (fragmentType) {
            TPOnBoardingFlowActivity.OnBoardingFragmentType.LOCATION_FRAGMENT.type -> {
                "citySelectionScreen"
            }

            TPOnBoardingFlowActivity.OnBoardingFragmentType.PREFERENCE_FRAGMENT.type -> {
                "preferenceSelectionScreen"
            }

            TPOnBoardingFlowActivity.OnBoardingFragmentType.ADDRESS_FRAGMENT.type -> {
                "addressSelectionScreen"
            }

            else -> {
                "new_onboarding_screen"
            }
        }
        return screenName
    }

    // Checks the user's variant against the blacklisted variants cached in preferences
   private fun isBlackListedVariant(
        userDetailsResponse: GetUserDetailsResponse?,
        callback: VariantCheckCallback
    ) {
        // Defaults to an empty map, so when nothing is cached under the key, every variant counts
        // as valid and isValidVariant is called.
        var blackListedVariantSlot = BlackListedVariantSlot(java.util.HashMap())
        if (preferencesManager.getObject("BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) != null
        ) {
            blackListedVariantSlot = preferencesManager.getObject(
                "BLACKLISTED_VARIANT_SLOT_RESPONSE",
                BlackListedVariantSlot::class.java
            ) as BlackListedVariantSlot
        }
        var slotVariants = blackListedVariantSlot.blackListedVariants
        // A cached slot whose map field is null is also treated as empty.
        if (slotVariants == null) slotVariants = java.util.HashMap<String, InvalidVariantInfo>()
        val userDetailsResponseModelsUserDetailsResponse: UserDetailsResponse?
        userDetailsResponseModelsUserDetailsResponse = userDetailsResponse?.userDetailsResponse
        // variantId stays null when the response or its statusDTO is missing; otherwise it is the
        // string form, so a variantId of 42 is looked up as the key "42".
        var variantId: String? = null
        val statusDTO: StatusDTO? = userDetailsResponseModelsUserDetailsResponse?.statusDTO
        if (statusDTO != null) {
            variantId = statusDTO.variantId.toString()
        }
        // The callback runs synchronously on the calling thread, which here is the IO coroutine,
        // so its implementations must post rather than set values.
        if (slotVariants.keys.contains(variantId)) {
            callback.isInvalidVariant(slotVariants[variantId])
        } else {
            callback.isValidVariant()
        }
    }

    /**
     * Fetches the logged-in user's details, saves the widget ordering and the parsed user into
     * DataUtils, then lets the variant check decide which LiveData receives the result.
     */
    fun getUserDetails() : Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {

                if (KtxUtils.isNetworkAvailable(app)) {

                    val httpUrl = DataUtils.getApiUrl("getUserDetails", UrlConstants.GW_NC_BASE_URL  + "subscription/concurrent/v2/getUserDetails")
                    val user = DataUtils.getInstance().originalLoginUser
                    val request: GetAllPlansRequest = DataUtils.getInstance().setPlansRequestForUpdate(user)
                    val header: HashMap<String, String> = DataUtils.getInstance().getQueryMapIfEligible(
                        "getUserDetails")

                    // Among failure results, only ApiGenericError reaches the failure stream; any
                    // other result kind falls to the empty branch and posts nothing.
                    when (val apiResult = getUserDetailUseCase.execute(httpUrl, request,header)) {
                        is ApiResult.ApiGenericError -> {
                            _failureCallbackUserDetails.postValue("GET_USER_DETAILS")
                        }
                        is ApiResult.ApiSuccess -> {
                            // A non-empty ordering is saved; a null or empty one is only recorded
                            // as a non-fatal in Crashlytics, and processing continues.
                            if( apiResult.value.userWidgetOrdering.isNullOrEmpty() == false){
                                KtxUtils.saveUserWidgetOrdering(apiResult.value.userWidgetOrdering as ArrayList<String>)
                            }else{
                                FirebaseCrashlytics.getInstance().recordException(Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"))
                            }
                            // This DataUtils update happens before the variant check, so it takes
                            // effect even when the variant is later found to be blacklisted.
                            DataUtils.getInstance().setParsedUserInUserDetailsResponse(apiResult.value)
                            isBlackListedVariant(apiResult.value, object : VariantCheckCallback {
                                override fun isInvalidVariant(invalidVariantInfo: InvalidVariantInfo?) {
                                    Logger.error("isInvalidVariant")
                                    _invalidVariantInfoResponse.postValue(Resource.Success(invalidVariantInfo))
                                }

                                override fun isValidVariant() {
                                    Logger.error("isNotInvalidVariant")
                                    // The response is cached in the view model only for valid
                                    // variants; an invalid variant leaves the previous value in
                                    // place.
                                    getUserDetailsResponse = apiResult.value
                                    if(isAfterBackButtonClick){
                                        // This is posted before the success resource below, so
                                        // observers of the event stream are notified first.
                                        _userDetailResponseUpdatedForEventLiveData.postValue(false)
                                    }

                                    _userDetailResponseLiveData.postValue(Resource.Success(apiResult.value))
                                }

                            })
                        }
                        else -> {}
                    }
                } else {
                    Logger.error("getUserDetails apiResult INTERNET_LOST")
                    _failureCallbackUserDetails.postValue("INTERNET_LOST")
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()
                Logger.error("getUserDetails apiResult " + e.message)
                // Exceptions reuse the API-error tag, so observers cannot tell a thrown error from
                // a server error.
                _failureCallbackUserDetails.postValue("GET_USER_DETAILS")
            }
        }
    }

    /**
     * Uses postValue, so it can be called from any thread.
     */
    fun hideShowSharedActivityCrossButton(isToBeShown: Boolean){
        _hideShowCrossLiveData.postValue(isToBeShown)
    }

    /**
     * Sends the onboarding login with the chosen action and optional city and preference data,
     * then reports the result on loginResponseLiveData.
     */
    fun loginRequest (actionCompleted: LoginActionCompleted, data: CityAndPrefDataModel? = null): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the network check, so the offline path emits Loading and
            // then ApiError("INTERNET_LOST").
            _loginResponseLiveData.postValue(Resource.Loading())

            try {

                if (KtxUtils.isNetworkAvailable(app)) {

                    Logger.debug("OnBoardingFlowSharedViewModel", " loginRequest from onboarding viewmodel loginSourceForLoginApi ::  $loginSourceForLoginApi")
                    // The request uses the current loginSourceForLoginApi, and data is attached
                    // after construction, so a null default sends no city or preference payload.
                    val request: LoginRequest = DataUtils.getInstance().setLoginRequest(LoginOrigins.LOGIN, actionCompleted,null, loginSourceForLoginApi)
                    request.data = data
                    val httpUrl : String = DataUtils.getApiUrl("userLogin", UrlConstants.GW_NC_BASE_URL + "um/auth/v1/login");
                    val query_param: HashMap<String, String> = DataUtils.getInstance().getQueryMapIfEligible("userLogin")

                    when(val apiResult = loginUseCase.execute(httpUrl,request,query_param)){
                        is ApiResult.ApiGenericError -> {
                            // The user-facing message comes from userMessage with a fallback text,
                            // while the event dump records the separate errorMessage field.
                            _loginResponseLiveData.postValue(Resource.ApiError(ErrorResponse(apiResult.error?.userMessage ?: "Oops! Something went wrong")))
                            eventDump("SERVER_LOGIN_FAILURE", 0, apiResult.error?.errorMessage)
                        }

                        is ApiResult.ApiErrorString -> {
                            _loginResponseLiveData.postValue(Resource.ErrorMessage(apiResult.errorString ?: "Oops! Something went wrong"))
                            eventDump("SERVER_LOGIN_FAILURE", 0, apiResult.errorString)
                        }

                        is ApiResult.ApiSuccess -> {
                            // The login type is cached before the success is posted, so observers
                            // reacting to Success can already read it.
                            DataUtils.getInstance().cacheLoginType(apiResult.value.actionType)
                            // A null isTerminal is treated as false, which leaves the login source
                            // unchanged.
                            if (apiResult.value.isTerminal == true){
                                loginSourceForLoginApi = LoginSourceType.getLoginSourceTypeAfterTerminal()
                            }
                            // Observers receive the object returned by setLoginResponse rather
                            // than the raw API value.
                            _loginResponseLiveData.postValue(Resource.Success(DataUtils.getInstance().setLoginResponse(apiResult.value)))
                        }
                        else -> {}
                    }
                } else {
                    // The offline case and the exception case below post errors without calling
                    // eventDump.
                    _loginResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                }

            }catch (e:Exception){
                e.printStackTrace()
                _loginResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }

    fun onLocationSelected(locationType: LocationSearchFragment.LocationType, locationItemModel: LocationItemModel){
        Logger.debug("OnBoardingFlowSharedViewModel", "onLocationSelected() locationItemModel : $locationItemModel")
        val locationPair = LocationPair(locationType, locationItemModel)
        // postValue lets a search fragment report the pick from any thread; the pair tells
        // observers which kind of location was chosen.
        _locationSelectedLiveData.postValue(locationPair)
    }

    /**
     * The list is cleared and then refilled; passing listForLocationSearch itself would leave it
     * empty, because clear runs before addAll.
     */
    fun setLocationListForSearch(locationList: ArrayList<LocationItemModel>){
        listForLocationSearch.clear()
        listForLocationSearch.addAll(locationList)
    }

    fun setSuccessConfig(successPageConfig: SuccessPageConfig?){
        // A null config is posted as it is.
        _lvSuccessPageConfig.postValue(successPageConfig)
    }

    /**
     * The user snapshot, URL and request are built synchronously on the caller's thread; only the
     * network call moves to the IO coroutine.
     */
    fun updateUserV1API(action: UserUpdateAction, cityAndPrefDataModel: CityAndPrefDataModel?){
        val googleUserResponse = DataUtils.getInstance().userAsItIs
        val httpUrl = DataUtils.getInstance().updateUserV1Url

        val request = DataUtils.getInstance().setPlansRequestFoUserV1Update(googleUserResponse, action, cityAndPrefDataModel)
        updateUserAPICall("updateUserV1", action, httpUrl, request)
    }

    private fun updateUserAPICall(apiEndPointKey: String, action: UserUpdateAction, httpUrl: String,
                                  request: GetAllPlansRequest): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the network check, so the offline path emits Loading and
            // then ApiError("INTERNET_LOST").
            _updateUserV1ResponseLiveData.postValue(Resource.Loading())
            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    _updateUserV1ResponseLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")));
                    // Returns from the coroutine only, ending the job without making the call.
                    return@launch
                }
                val query_param: HashMap<String, String> = DataUtils.getInstance().getQueryMapIfEligible(apiEndPointKey)
                when (val apiResult = updateUserDetailUsecase.execute(httpUrl, request, query_param)) {
                    is ApiResult.ApiGenericError -> {
                        _updateUserV1ResponseLiveData.postValue(Resource.ApiError(apiResult.error))
                    }
                    is ApiResult.ApiSuccess -> {
                        // A success body without a user is reported as a generic error, and the
                        // cached details stay unchanged.
                        if (apiResult.value.user != null) {
                            // The wrapper carries the returned user, an empty second field and the
                            // action's value, so observers can tell which update completed.
                            val updateUserJson = UpdatedUserDetailJson(apiResult.value.user, "", action.value)
                            val updatedUser = updateUserJson.user;
                            // Merges the updated user into the cached details, so later readers of
                            // getUserDetailsResponse see the change without another fetch.
                            getUserDetailsResponse = DataUtils.getInstance().updateUserInUserDetailsResponse(getUserDetailsResponse, updatedUser)
                            _updateUserV1ResponseLiveData.postValue(Resource.Success(updateUserJson))
                        } else {
                            _updateUserV1ResponseLiveData.postValue(
                                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                            )
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Exceptions here become a generic error and are not printed or logged.
                _updateUserV1ResponseLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        }
    }
}
