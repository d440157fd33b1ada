package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.NpsQuestionnaireUseCase
import app.usecase.ValidateCodeUseCase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.constants.UserUpdateAction
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.PaymentFlowModel
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.data.model.ReferralMetaData
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.CodeDetailResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.MiddleWareGenericResponse
import com.bralatro.timesprimeandroid.models.onboarding.CityAndPrefDataModel
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

class HomeFeedViewModel(
    internal val app: Application,
    private val validateCodeUsecase: ValidateCodeUseCase,
    private val getFeedbackQuestionnaireUseCase: NpsQuestionnaireUseCase
) : BaseViewModel() {

    private var _referralMDMutableLiveData: MutableLiveData<ReferralMetaData> = MutableLiveData()

    fun updateUserDetail(user: JsonObject, updatedKey: String) =
        updateUserAPICall(
            user,
            updatedKey,
            "updateUserDetails",
            action =UserUpdateAction.NULL,
            DataUtils.getInstance().updateUserDetailsApiUrl(),
            DataUtils.getInstance().setPlansRequestForUpdate(user), false
        )

    enum class StatePageRefresh {
        IDLE, TP_REFRESH, PAGE_REFRESH_USER_DETAIL
    }
    /**
     * The stored user object is sent as is with an empty updatedKey. The request body is built
     * from the action and the optional city and preference data.
     */
    fun updateUserV1API(action: UserUpdateAction,cityAndPrefDataModel: CityAndPrefDataModel?, isRequestInBackground: Boolean = false){
        val user = DataUtils.getInstance().getUserAsItIs()
        updateUserAPICall(
            user,
            "",
            apiEPKey = "updateUserV1",
            action =action,
            url = DataUtils.getInstance().getUpdateUserV1Url(),
            request = DataUtils.getInstance().setPlansRequestFoUserV1Update(user,action,cityAndPrefDataModel),
            isRequestInBackground =isRequestInBackground
        )

    }

    fun validateCode(referralCode: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // This runs on Dispatchers.IO, so every update goes through postValue; setValue off
            // the main thread would throw. Both streams start as Loading, but later branches post
            // to only one of them.
            codeDetailResponse.postValue(Resource.Loading())
            referralCodeResponse.postValue(Resource.Loading())
            try {
                // When offline, only codeDetailResponse gets the error, so referralCodeResponse
                // stays at Loading.
                if (!KtxUtils.isNetworkAvailable(app)) {
                    codeDetailResponse.postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "INTERNET_LOST"
                            )
                        )
                    )

                } else {
                    // postValue lands later on the main thread, so a call made before an earlier
                    // post is applied still reads null here and loads again from preferences.
                    if(_referralMDMutableLiveData.value==null){
                        logging.Logger.debug(
                            TAG,
                            "_referralMDMutableLiveData.value   ..... " + _referralMDMutableLiveData.value
                        )
                        // The cached referral metadata is only reused when PreferencesManager
                        // exists and holds a REFERRAL_SLOT_RESPONSE entry; otherwise the LiveData
                        // keeps its null value.
                        if(PreferencesManager.getInstance() != null) {

                            val referralMetaData = PreferencesManager.getInstance()
                                .getObject("REFERRAL_SLOT_RESPONSE", ReferralMetaData::class.java)
                            if(referralMetaData!=null){
                                _referralMDMutableLiveData.postValue(referralMetaData)
                            }
                        }

                    }

                    val url = DataUtils.getInstance()
                        .getValidateCodeApiUrl() + "/" + referralCode

                    // If the returned map is not a HashMap, the cast throws and the outer catch
                    // reports "Oops! Something went wrong".
                    val queryalueMap =
                        DataUtils.getInstance()
                            .getQueryMapIfEligible(
                                "codeDetails"
                            ) as HashMap<String,String>

                    val queryMapWithverifyTokenMap =
                        DataUtils.getInstance()
                            .getEligibleCodeQueryParams(
                                referralCode,
                                queryalueMap
                            )
                    Logger.debug(TAG,
                        "queryMapWithverifyTokenMap  ...  "+queryMapWithverifyTokenMap)


                    when (val result: ApiResult<CodeDetailResponse> =
                        validateCodeUsecase.execute(
                            url,
                            queryMapWithverifyTokenMap
                        )) {
                        is ApiResult.ApiSuccess<CodeDetailResponse> -> {
                            try {

                                // The success value is read as a raw ResponseBody, and string()
                                // consumes it, so it can be read only once. A body that is not a
                                // JSON object fails here and falls into the catch below as "Please
                                // enter a valid code".
                                val jsonObject =
                                    JSONObject((result.value as ResponseBody).string())

                                val gsonObject: JsonElement =
                                    JsonParser().parse((jsonObject).toString())

                                val codeDetail: CodeDetailResponse? =
                                    Gson().fromJson(
                                        gsonObject,
                                        CodeDetailResponse::class.java
                                    )

                                logging.Logger.debug(
                                    TAG,
                                    "codeDetailResponse :: " + codeDetail
                                )
                                // A null result or a blank type posts nothing further, so both
                                // streams keep the Loading state posted above.
                                if(codeDetail!=null &&StringUtils.isNotBlank(codeDetail.type))
                                {
                                    // Kotlin's uppercase() is locale-invariant, so "gc" or
                                    // "Referral" match the same branches under any device locale.
                                    when(codeDetail.type.uppercase())
                                    {
                                        "REFERRAL"->{
                                            // A referral code is reported with the code the user
                                            // typed, not with fields from the response.
                                            referralCodeResponse.postValue(Resource.Success(referralCode))
                                        }

                                        "GC"->{
                                            // The promo code is reset before the payment flow
                                            // starts, so the flow carries only the validated gift
                                            // code and its details.
                                            resetPromoCode()
                                            paymentFlowModel.postValue(
                                                Resource.Success(
                                                    PaymentFlowModel(
                                                        codeDetail,
                                                        referralCode
                                                    )
                                                )
                                            )
                                        }
                                        else->{resetPromoCode()
                                            codeDetailResponse.postValue(
                                                Resource.ApiError(
                                                    ErrorResponse(
                                                        "Please enter a valid code"
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                codeDetailResponse.postValue(
                                    Resource.ApiError(
                                        ErrorResponse(
                                            "Please enter a valid code"
                                        )
                                    )
                                )
                                resetPromoCode()
                            }

                        }
                        is ApiResult.ApiGenericError -> {

                            logging.Logger.debug(
                                TAG,
                                " ResultWrapper.GenericError >>>>  :   " + result
                            )
                            // A server message is shown when present, with the generic text as
                            // fallback. Unlike the other error paths, this one leaves the promo
                            // code in place.
                            codeDetailResponse.postValue(
                                Resource.ApiError(
                                    ErrorResponse(
                                        result.error?.responseMessage ?: "Please enter a valid code"
                                    )
                                )
                            )
                        }
                        is ApiResult.ApiErrorString -> {
                            resetPromoCode()
                            var response: MiddleWareGenericResponse? = null
                            try {
                                // The error string is read with the CodeDetailResponse shape and
                                // kept as a MiddleWareGenericResponse, so only responseMessage is
                                // used.
                                response = Gson().fromJson(
                                    result.errorString,
                                    CodeDetailResponse::class.java
                                )
                            } catch (e: IOException) {
                                Logger.error("IOException $e")
                                e.printStackTrace()
                                codeDetailResponse.postValue(Resource.ErrorMessage("Please enter a valid code"))
                            }
                            // A missing or blank responseMessage falls back to the generic
                            // invalid-code text.
                            if (response != null && response.responseMessage != null && StringUtils.isNotBlank(response.responseMessage)) {
                                val responseMessage = response.responseMessage
                                codeDetailResponse.postValue(Resource.ErrorMessage(responseMessage))
                            } else {
                                codeDetailResponse.postValue(Resource.ErrorMessage("Please enter a valid code"))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure not handled above, including the cast and network-check paths,
                // reaches only codeDetailResponse.
                codeDetailResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }

        }
    }

    private var npsFeedbackSharedManger: NpsFeedbackSharedManger = NpsFeedbackSharedManger.getInstance()

    fun getFeedbackQuestionnaire(lvUserDetailsResponse: GetUserDetailsResponse?, questionnaire: Questionnaire?= Questionnaire.QUESTIONNAIRE_V1_OR_V2): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            // Logged-out users return before Loading is posted, so the questionnaire LiveData is
            // left untouched.
            if (!DataUtils.getInstance().isUserLoggedIn()) {
                return@launch
            }
            getFeedbackQuestionnaire().postValue(Resource.Loading())

            try {
                if (!KtxUtils.isNetworkAvailable(app)) {
                    getFeedbackQuestionnaire().postValue(
                        Resource.ApiError(
                            ErrorResponse(
                                "INTERNET_LOST"
                            )
                        )
                    )

                } else {
                    // Passing true alongside the "getFeedbackQuestion" key changes what
                    // getQueryMapIfEligible returns compared with the codeDetails call above. The
                    // HashMap cast can throw in the same way as in validateCode.
                    val queryalueMap =
                        DataUtils.getInstance()
                            .getQueryMapIfEligible(
                                "getFeedbackQuestion",true
                            ) as HashMap<String,String>
                    when (val result: ApiResult<QuestionnaireModel> =
                        getFeedbackQuestionnaireUseCase.execute(
                            queryalueMap,
                            questionnaire =questionnaire
                        )) {

                        is ApiResult.ApiGenericError -> {

                        }
                        is ApiResult.ApiErrorString -> {

                        }
                        is ApiResult.ApiSuccess<QuestionnaireModel> -> {

                            if (result.value != null) {
                                // The model is published before the shared manager is updated, so
                                // observers may run before setPrimeQuestinnaire has stored the
                                // prime questionnaire.
                                getFeedbackQuestionnaire().postValue(Resource.Success(result.value))
                                result.value?.let{
                                    // Only a non-null primeQuestionnaire replaces what
                                    // NpsFeedbackSharedManger already holds.
                                    if (it.primeQuestionnaire != null) {
                                        npsFeedbackSharedManger.setPrimeQuestinnaire(it.primeQuestionnaire!!)
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                getFeedbackQuestionnaire().postValue(
                    Resource.ApiError(
                        ErrorResponse(
                            "Oops! Something went wrong"
                        )
                    )
                )
            }
        }
    }

    val referralCodeResponse: MutableLiveData<Resource<String>> =  MutableLiveData()
    val codeDetailResponse: MutableLiveData<Resource<CodeDetailResponse>> =  MutableLiveData()
}
