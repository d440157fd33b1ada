/*
 * Supplies the onboarding screens and checks referral codes. Slide text comes from onboarding
 * metadata cached in preferences, with built-in text as the fallback. `validateReferral` runs on
 * the IO dispatcher and reports through two channels. It posts Loading and request failures to
 * `lvCodeDetailResponse`. Server outcomes go into `codeDetailResponse` or `referralError`, and
 * parsed results are also copied into the `DataUtils` and `BralaTroConstants` singletons. The
 * returned `Job` lets a caller wait for completion before reading those fields.
 */
package com.bralatro.timesprimeandroid.presentation.onboarding

import okhttp3.ResponseBody
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.ValidateCodeUseCase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.OnBoardingMetaData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse
import com.bralatro.timesprimeandroid.models.OnBoardingScreenData
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

class OnBoardingViewModel(
    private val app: Application,
    private val validateCodeUsecase: ValidateCodeUseCase
) : AndroidViewModel(app) {

    /**
     * Read once in `init` and never reassigned; null makes every slide use its default text and
     * makes `showSkip` return true.
     */
    private var onboardingMD: OnBoardingMetaData? = null
    val TAG = "OnBoardingViewModel"
    var appIndexUrl: String? = null
    var codeDetailResponse: CodeDetailResponse? = null

    val lvCodeDetailResponse: MutableLiveData<Resource<CodeDetailResponse>> = MutableLiveData()

    var shortOneLink = false
    var referralError: String ?=null

    init {
        val preferencesManager = PreferencesManager.getInstance()
        // The metadata is stored only when the `ONBOARDING_SLOT_RESPONSE` preference object
        // exists.
        if (preferencesManager?.getObject("ONBOARDING_SLOT_RESPONSE", OnBoardingMetaData::class.java) != null) {
            onboardingMD = preferencesManager
                .getObject("ONBOARDING_SLOT_RESPONSE", OnBoardingMetaData::class.java) as OnBoardingMetaData
        }
    }

    /**
     * Always returns four slides in a fixed order, each pairing a fixed drawable with text. A
     * slide uses the metadata text when it is non-blank, otherwise a default string holding `<br>`
     * and `<b>` markup. So if only `onboardingText2` is set, slide two uses it and slides one,
     * three and four fall back.
     */
    fun getOnBoardingList(): ArrayList<OnBoardingScreenData> {
        val onBoardingList = ArrayList<OnBoardingScreenData>()
        var data = OnBoardingScreenData()
        if (this.onboardingMD != null && StringUtils.isNotBlank(onboardingMD!!.onboardingText1)) {
            data.description = onboardingMD!!.onboardingText1
        }else{
            data.description="Your privilege pass to<br>exclusive benefits…"
        }
        data.setCenterImageURL(R.drawable.onboarding_anim_1)

        onBoardingList.add(data)
        data = OnBoardingScreenData()
        if(this.onboardingMD!=null && onboardingMD!!.onboardingText2!=null && !StringUtils.isBlank(onboardingMD!!.onboardingText2)){
            data.description = onboardingMD!!.onboardingText2
        }else {
            data.description = "across categories - dining,<br>travel, shopping & more…"
        }
        data.setCenterImageURL(R.drawable.onboarding_anim_2)
        onBoardingList.add(data)
        data = OnBoardingScreenData()
        if(this.onboardingMD!=null && onboardingMD!!.onboardingText3!=null && !StringUtils.isBlank(onboardingMD!!.onboardingText3)){
            data.description = onboardingMD!!.onboardingText3
        }else {
            data.description = "that upgrades your lifestyle<br>and helps you save"
        }
        data.setCenterImageURL(R.drawable.onboarding_anim_3)
        onBoardingList.add(data)
        data = OnBoardingScreenData()
        if(this.onboardingMD!=null && onboardingMD!!.onboardingText4!=null && !StringUtils.isBlank(onboardingMD!!.onboardingText4)){
            data.description = onboardingMD!!.onboardingText4
        }else {
            data.description = "upto <b>₹60,000</b> a year!<br>Become a member now!"
        }
        data.setCenterImageURL(R.drawable.onboarding_anim_4)
        onBoardingList.add(data)
        return onBoardingList
    }

    fun showSkip(): Boolean {
        // `&&` binds tighter than `||`, and `?:` tighter than `&&`. The result is true when there
        // is no metadata or `showSkip` is null; otherwise it is `showSkip` itself, so `showSkip =
        // false` hides the skip option.
        return this.onboardingMD == null || this.onboardingMD!!.showSkip == null || this.onboardingMD != null && this.onboardingMD!!.showSkip ?: false
    }

    /**
     * Clears the deep-link promo and `appIndexUrl`. Every success or error-string branch below
     * calls this, so a code is consumed whether or not it validates.
     */
    private fun resetAPPSFLYERLink() {
        Logger.error("resetAPPSFLYERLink")
        BralaTroConstants.dlParams.afDLPromo = ""
        this.appIndexUrl = ""
    }

    /**
     * The work runs off the main thread, so LiveData updates use `postValue`. Loading is posted
     * before any check.
     */
    fun validateReferral(referralCode: String): Job = viewModelScope.launch(Dispatchers.IO) {

        lvCodeDetailResponse.postValue(Resource.Loading())
        val result: ApiResult<Any?> = try {
            // Returns early with `INTERNET_LOST` before building the request; `referralError` and
            // the deep-link values stay unchanged.
            if (!KtxUtils.isNetworkAvailable(app)) {
                lvCodeDetailResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            // The code is appended as a path segment as given, so `ABC` yields
            // `<validateCodeApiUrl>/ABC`.
            val url =
                "${DataUtils.getInstance().validateCodeApiUrl}/$referralCode"
            val queryMapWithverifyTokenMap = DataUtils.getInstance().getQueryMapIfEligible(
                "codeDetails"
            )
            // Combines the referral code with the query map fetched for `codeDetails`.
            val queryMap = DataUtils.getInstance().getEligibleCodeQueryParams(referralCode, queryMapWithverifyTokenMap)


            Logger.debug(TAG, "validateReferral queryMapWithverifyTokenMap  ...  $queryMap")

            validateCodeUsecase.execute(url, queryMap)
        } catch (e: Exception) {
            lvCodeDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            return@launch
        }

        // Only `ApiSuccess` and `ApiErrorString` change state; any other result leaves Loading as
        // the last posted value.
        when (result) {
            is ApiResult.ApiSuccess -> {
                try {

                    // The body is read once into a string, then converted to a Gson tree for
                    // `DataUtils` and mapped to `CodeDetailResponse`.
                    val codeDetail = JSONObject((result.value as ResponseBody).string())

                    // Stored before the Gson mapping, so `appliedCode` stays set even if a later
                    // step throws.
                    DataUtils.getInstance().setAppliedCode(referralCode)
                    Logger.error("applied code dataUtils " + DataUtils.getInstance().appliedCode)

                    val jsonParser = JsonParser()
                    val gsonObject = jsonParser.parse(codeDetail.toString()) as JsonObject

                    DataUtils.getInstance().setCodeDetailResponseJSON(gsonObject)
                    Logger.error("code detail response dataUtils " + DataUtils.getInstance().codeDetailResponseJSON)
                    val jsonElement: JsonElement = jsonParser.parse(codeDetail.toString())
                    val codeDetailResponse: CodeDetailResponse =
                        Gson().fromJson(jsonElement, CodeDetailResponse::class.java)

                    Logger.error("codeDetailResponse $codeDetailResponse")
                    DataUtils.getInstance().codeDetailResponse = codeDetailResponse
                    BralaTroConstants.promoAppliedType = "DEEPLINK"

                    resetAPPSFLYERLink()
                    // Mirrors the singleton's response so the caller can read it from this
                    // ViewModel.
                    this@OnBoardingViewModel.codeDetailResponse = DataUtils.getInstance().codeDetailResponse
                } catch (e: Exception) {
                    // A parse failure sets a generic `referralError` without posting to LiveData.
                    e.printStackTrace()
                    resetAPPSFLYERLink()
                    referralError = "Oops! Something went wrong"
                }

            }
            is ApiResult.ApiErrorString -> {
                // The error string is parsed as `CodeDetailResponse` and held as
                // `MiddleWareGenericResponse`. A parse failure yields null, and the block below
                // then sets the default message.
                val errorResponse: MiddleWareGenericResponse? = try {
                    Gson().fromJson(
                        result.errorString,
                        CodeDetailResponse::class.java
                    )
                } catch (ex: Exception) {
                    Logger.error("IOException $ex")
                    ex.printStackTrace()
                    resetAPPSFLYERLink()
                    referralError = "Please enter a valid code"
                    null
                }
                try {
                    // A non-blank server `responseMessage` becomes the shown error; otherwise
                    // `Please enter a valid code` is used.
                    if (StringUtils.isNotBlank(errorResponse?.responseMessage)) {
                        resetAPPSFLYERLink()
                        referralError = errorResponse?.responseMessage

                    } else {
                        resetAPPSFLYERLink()
                        referralError = "Please enter a valid code"

                    }
                } catch (ex: Exception) {
                    lvCodeDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                }
            }
            else -> {}
        }
    }

}
