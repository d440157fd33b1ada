package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.Resource
import app.usecase.GetUserDetailsUseCase
import app.usecase.InitJuspayUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.InitJuspayResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import util.CollectionUtils
import app.data.resource.ApiResult
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import java.util.HashMap

class HomeFeedViewModel : BaseViewModel() {

    var isLoginFlow = false

    private lateinit var TAG: String

    private lateinit var userJson: MutableLiveData<Resource<JsonObject>>

    private var lvUserDetailsResponse: GetUserDetailsResponse? = null

    var isAppInboxInitialized = false

    lateinit var isCleverTapEnabledLiveData: MutableLiveData<Boolean>
    var isOpenProfilePage = false
    var isUserEligibleForFloatingCta =false
    private lateinit var showFloatingCta: MutableLiveData<Boolean>
       private lateinit var initJuspayUsecase: InitJuspayUseCase

    private lateinit var getUserDetailUseCase: GetUserDetailsUseCase


    lateinit var isStoryReadUpdatedLiveData: LiveData<Boolean>

    private lateinit var _initJuspayResponseLiveData: MutableLiveData<Resource<InitJuspayResponse>>

    lateinit var isAsyncPaymentPurchasedToAcknowledgeEnabledLiveData: LiveData<Boolean>

    internal lateinit var app: Application

    fun getUserDetailsFromServer(
        postPayment: Boolean,
        showErrorOnFailure: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted on both streams before the network check, so observers reset even when
        // the call returns early.
        getInvalidVariantInfoResponse().postValue(Resource.Loading())
        getErrorInFetchingUserDetail().postValue(Resource.Loading())
        try {

            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("initJustPay apiResult INTERNET_LOST")
                // The Success payload carries showErrorOnFailure, so the observer decides whether
                // to show an error. The generic-error and exception branches use the same signal.
                getErrorInFetchingUserDetail().postValue(
                    Resource.Success(showErrorOnFailure)
                )
                return@launch
            }

            val url = UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"
            val newURL = DataUtils.getApiUrl(
                "getUserDetails",
                url
            )

            val user = DataUtils.getInstance().userAsItIs
            val plansRequestForUpdate = DataUtils.getInstance()
                .setPlansRequestForUpdate(user)
            val timesQueryMap = DataUtils.getInstance()
                .getQueryMapIfEligible("getUserDetails")
            // Any exception thrown from here on, including from the casts, is handled by the catch
            // block below.
            val apiResult = getUserDetailUseCase.execute(
                newURL,
                plansRequestForUpdate, timesQueryMap as HashMap<String, String>
            )

          when(apiResult){
              is ApiResult.ApiSuccess ->{
                  // A missing or empty widget ordering is recorded as a non-fatal in Crashlytics
                  // rather than failing the fetch.
                  if (apiResult.value?.userWidgetOrdering != null && !apiResult.value?.userWidgetOrdering!!.isNullOrEmpty()) {
                      saveUserWidgetOrdering(apiResult.value?.userWidgetOrdering as ArrayList<String>)
                  } else {
                      FirebaseCrashlytics.getInstance()
                          .recordException(Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty"))
                  }
                  // The parsed user is stored globally before the variant check runs, so it is
                  // available even if the variant turns out to be blacklisted.
                  DataUtils.getInstance().parsedUserInUserDetailsResponse = apiResult.value as GetUserDetailsResponse
                  isBlackListedVariant(
                      apiResult.value as GetUserDetailsResponse,
                      userDetailsVariantCallback(
                          postPayment,
                          apiResult
                      )
                  )
              }
              is ApiResult.ApiGenericError -> {
                  getErrorInFetchingUserDetail().postValue(
                      Resource.Success(showErrorOnFailure)
                  )
              }
              is ApiResult.ApiErrorString -> {
              }
          }


        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult ${e.message}")
            getErrorInFetchingUserDetail().postValue(
                Resource.Success(showErrorOnFailure)
            )
        }
    }


    fun getUserJson(): MutableLiveData<Resource<JsonObject>> {
        return userJson
    }


    /**
     * In the login flow the mobile number comes from the original login user's "mobile" field.
     * Otherwise it comes from the cached user details. An empty string is returned whenever the
     * value is missing.
     */
    fun getUserMobile(): String {
        if (isLoginFlow) {
            val originalLoginUser = DataUtils.getInstance().originalLoginUser
            if (originalLoginUser != null) {
                val i = originalLoginUser["mobile"]
                if (i != null) {
                    return i.asString ?: ""
                }
            }
        } else {
            lvUserDetailsResponse?.let {
                return it.userDetailsResponse?.parsedUser?.mobile.orEmpty()
            }
        }
        return ""
    }

    fun handleAppsFlyerIntent(appLinkData: Uri?, isPromoBannerClick : Boolean) {
        if (appLinkData != null) {
            var pageType = appLinkData.getQueryParameter(app.getString(R.string.appsflyer_page_type))
            var itemName = appLinkData.getQueryParameter("name")
            // The "name" query parameter is preferred, and the page-name parameter is read only
            // when it is blank.
            if (StringUtils.isBlank(itemName)) {
                itemName = appLinkData.getQueryParameter(app.getString(R.string.appsflyer_page_name))
            }
            // Path segments take precedence over the query parameters when the first segment is a
            // valid path type. For "/categories/a/b" the page type is "categories" and the item is
            // "b"; for "/movies/abc" the item is "abc". A single valid segment changes only the
            // page type and keeps the query-derived item name.
            val paths = appLinkData.pathSegments
            Logger.error("APPSFLYER handleIntent app indexing paths = ${paths}")
            if (!CollectionUtils.isEmpty(paths) && StringUtils.isNotBlank(paths.get(0))) {
                val pathItem: String = paths[0]
                if (KtxUtils.isValidPathType(pathItem)) {
                    pageType = paths[0]
                    if (paths.size > 1) {
                        Logger.error("APPSFLYER handleIntent app indexing paths = ${paths}")
                        if (StringUtils.isNotBlank(pageType) && pageType.equals(
                                "categories",
                                ignoreCase = true
                            )
                        ) {
                            if (paths.size > 2) {
                                itemName = paths[2]
                            }
                        } else {
                            itemName = paths[1]
                        }
                    }
                }
            }
            handleDeepLinking(pageType, itemName)
        }
    }

    fun hideFloatingCta() {
        showFloatingCta.postValue(false)
    }

    fun initJustPaySdk()= viewModelScope.launch(Dispatchers.IO){
            // Loading is posted first so observers can tell a fresh attempt from the previous
            // result.
            _initJuspayResponseLiveData.postValue(Resource.Loading())
            try {
                    if (!KtxUtils.isNetworkAvailable(app)) {
                        Logger.error("initJustPay apiResult INTERNET_LOST")
                        // A missing network is reported as an ApiError with the INTERNET_LOST code
                        // rather than as an exception.
                        _initJuspayResponseLiveData.postValue(
                            Resource.ApiError(ErrorResponse("INTERNET_LOST"))
                        )
                        return@launch
                    }
                    val newInitJuspayUrl = DataUtils.getApiUrl(
                        "initJuspay",
                        UrlConstants.GW_NC_BASE_URL + "paymentsv2/external/v1/sdk/init/juspay"
                    )
                    val timesQueryMap = DataUtils.getInstance()
                        .getQueryMapIfEligible("initJuspay")
                    val apiResult = initJuspayUsecase.execute (
                        newInitJuspayUrl, timesQueryMap as HashMap<String, String>)

                    when(apiResult){
                        is ApiResult.ApiSuccess ->{
                            _initJuspayResponseLiveData.postValue(
                                Resource.Success(apiResult.value)
                            )
                        }
                        is ApiResult.ApiGenericError -> {
                            _initJuspayResponseLiveData.postValue(
                                Resource.ApiError(apiResult.error)
                            )
                        }
                        is ApiResult.ApiErrorString -> {
                        }
                    }

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("initJustPay apiResult ${e.message}")
                // Exceptions reach observers only as a generic message; the detail goes to the
                // log.
                _initJuspayResponseLiveData.postValue(
                    Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                )
            }
        }


    /**
     * Returns false when no details are cached or they contain no plan CTA.
     */
    fun isEligibleForPayment(): Boolean {

        Logger.debug(TAG, "PAYCTA_TEST isEligibleForPayment() " + lvUserDetailsResponse?.planCTA?.paymentRequired)
        return lvUserDetailsResponse != null && lvUserDetailsResponse?.planCTA != null
                && lvUserDetailsResponse?.planCTA!!.paymentRequired
    }

    /**
     * A gender stored as the literal text "null" counts as missing, the same as a blank value.
     */
    fun isGenderRequired(): Boolean
    {
        var parsedUser = lvUserDetailsResponse?.userDetailsResponse?.parsedUser
        return StringUtils.isBlank(parsedUser?.gender)
                || StringUtils.isNotBlank(parsedUser?.gender) && parsedUser?.gender.equals(
            "null"
        )
    }

    /**
     * A blacklisted first name counts as missing, so the user is asked for a name again.
     */
    fun isNameRequired(): Boolean {
        var parsedUser = lvUserDetailsResponse?.userDetailsResponse?.parsedUser
        return StringUtils.isBlank(parsedUser?.firstName)
                || StringUtils.isNotBlank(parsedUser?.firstName) && DataUtils.getInstance()
            .isBlackListedName(parsedUser?.firstName)
    }


}
