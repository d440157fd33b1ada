/*
 * Loads a savings ledger and the user's details on the IO dispatcher and publishes each load
 * through LiveData as Resource states: Loading first, then Success or ApiError. Both loads check
 * connectivity first. Each resolves its URL through DataUtils.getApiUrl with a string identifier
 * and passes any query map DataUtils holds for that same identifier. A user-detail success goes to
 * updatedUserDetailResponse, while lvUserDetailResponse only ever sees Loading and errors.
 * setUsageTransactions turns a savings response into one flat, grouped list for display, and the
 * NPS feedback members pass straight through to the feedback use case.
 */
package com.bralatro.timesprimeandroid.presentation.saving

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult.ApiErrorString
import app.data.resource.ApiResult.ApiGenericError
import app.data.resource.ApiResult.ApiSuccess
import app.data.resource.Resource
import app.usecase.GetUserDetailsUseCase
import app.usecase.SavingsDetailUseCase
import com.google.android.gms.common.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.UpdatedUserDetailModel
import com.bralatro.timesprimeandroid.domain.useCase.NpsFeedbackUseCase
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2
import com.bralatro.timesprimeandroid.models.UsageTransaction
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class NewSavingDetailViewModel(
    private val app: Application,
    private val savingLedgerUsecase : SavingsDetailUseCase,
    private val getUserDetailUseCase: GetUserDetailsUseCase,
    private val npsFeedbackusecase: NpsFeedbackUseCase,
): AndroidViewModel(app) {

    /**
     * Gets Loading, then Success with the response, or ApiError carrying "INTERNET_LOST" when
     * offline or a generic message otherwise.
     */
    val lvSavingResponse =  MutableLiveData<Resource<SavingsDetailResponseV2>>()
    /**
     * Never gets Success here: a successful user-detail load is posted to
     * updatedUserDetailResponse instead.
     */
    val lvUserDetailResponse = MutableLiveData<Resource<GetUserDetailsResponse>>()
    val updatedUserDetailResponse = MutableLiveData<Resource<UpdatedUserDetailModel>>()
    var userDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Read once when the view model is built, not on each observe.
     */
    val primaryQuestionnaire = npsFeedbackusecase.getNpsFeedbackQuestionnaire()
    val showThankBottomSheet = npsFeedbackusecase.showThankyouBottomSheet

    /**
     * postValue is used throughout because the body runs on an IO thread, where setValue is not
     * allowed.
     */
    fun getSavingDetails(offeringType: String?, offerTypeName: String, orderId: String?) = viewModelScope.launch(Dispatchers.IO) {
        lvSavingResponse.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                // This error text differs from the generic one, so an observer can tell an offline
                // device apart from a failed call.
                lvSavingResponse.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val signatureHandler =
                DataUtils.getInstance().setSavingDetails(offeringType,offerTypeName,orderId)
            val url = UrlConstants.GW_NC_BASE_URL + "prime/prime/savingLedger/usage"
            // The same "savingLedgerUsage" key must be used here and in the query-map lookup, so
            // the URL and its parameters come from one entry.
            val mappedUrl = DataUtils.getApiUrl("savingLedgerUsage", url)
            val savedMap =
                DataUtils.getInstance().getQueryMapIfEligible("savingLedgerUsage")
            val apiResult = savingLedgerUsecase.execute(mappedUrl, signatureHandler, savedMap )

            // Any result kind other than these three posts nothing further, so Loading stays the
            // last state.
            when(apiResult){
                is ApiErrorString -> lvSavingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                is ApiGenericError -> lvSavingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                is ApiSuccess -> lvSavingResponse.postValue(Resource.Success(apiResult.value))
                else -> {}
            }


        }catch (e: java.lang.Exception) {
            // Any exception, whether from DataUtils or the use case, ends as the generic error.
            lvSavingResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * postPayment plays no part in the request; it is only carried into UpdatedUserDetailModel for
     * the observer.
     */
    fun getUserDetailsFromServer(postPayment : Boolean) = viewModelScope.launch(Dispatchers.IO) {
        lvUserDetailResponse.postValue(Resource.Loading())

        try {
            if (!KtxUtils.isNetworkAvailable(app)) {
                Logger.error("initJustPay apiResult " + "INTERNET_LOST")
                // Unlike the savings load, being offline is reported here with the generic
                // message.
                lvUserDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                return@launch
            }

            val url =
                UrlConstants.GW_NC_BASE_URL + "subscription/concurrent/v2/getUserDetails"
            val urlIdent = "getUserDetails"
            val mappedUrl = DataUtils.getApiUrl(urlIdent, url)
            val userAsItIs = DataUtils.getInstance().userAsItIs
            // The request body is built from the user object DataUtils already holds.
            val plansRequest : GetAllPlansRequest = DataUtils.getInstance().setPlansRequestForUpdate(userAsItIs)
            val savedMap: HashMap<String, String> =
                DataUtils.getInstance().getQueryMapIfEligible(urlIdent)
            val apiResult = getUserDetailUseCase.execute(mappedUrl, plansRequest, savedMap)

            when (apiResult) {
                is ApiErrorString -> lvUserDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
                is ApiGenericError -> {
                    // The server's errorMessage is passed on as is, even when it is null.
                    lvUserDetailResponse.postValue(Resource.ApiError(ErrorResponse(apiResult.error?.errorMessage)))
                }
                is ApiSuccess -> {
                    // The ordering is saved only when it is non-empty; otherwise a non-fatal is
                    // recorded, and success is still posted either way.
                    if (apiResult.value.userWidgetOrdering.isNullOrEmpty()){
                        FirebaseCrashlytics.getInstance().recordException(
                            Exception("Non fatal Exception in  UserDetailResponse  ..  userWidgetOrdering is empty")
                        )
                    } else {
                      // If the list is not an ArrayList, this cast throws, and the catch below
                      // posts the generic error on lvUserDetailResponse.
                      KtxUtils.saveUserWidgetOrdering(apiResult.value.userWidgetOrdering as ArrayList<String>)
                    }
                   val data = UpdatedUserDetailModel(postPayment , apiResult.value)
                    updatedUserDetailResponse.postValue(Resource.Success(data))
                }

                else -> {}
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.error("initJustPay apiResult " + e.message)
            lvUserDetailResponse.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    /**
     * Fire-and-forget: nothing is posted from here, and thank-you display comes through
     * showThankBottomSheet.
     */
    fun sendAnswer(data: FeedbackAnswer) = viewModelScope.launch(Dispatchers.IO) {
        npsFeedbackusecase.sendAnswer(data)
    }

    // Flattens the per-period usage into one list, marking group boundaries on each transaction.
    fun setUsageTransactions(response: SavingsDetailResponseV2): ArrayList<UsageTransaction?>? {
        // Always returns a list, which is empty when there are no periods, even though the return
        // type is nullable.
        val usageTransactions = ArrayList<UsageTransaction?>()
        if (!CollectionUtils.isEmpty(response.usagePerPeriod)){
            // Is -1 when no period has transactions, so no item is then marked as the last group.
            val lastGroupIndex = response.usagePerPeriod.indexOfLast { it != null && !CollectionUtils.isEmpty(it.usageTransactions) }
            for ( i in response.usagePerPeriod.indices)            {
                val usageSavedPeriodwiseDTO = response.usagePerPeriod[i]
                if (usageSavedPeriodwiseDTO == null || CollectionUtils.isEmpty(usageSavedPeriodwiseDTO.usageTransactions)){
                    continue
                }

                // j counts null entries too, so if a group's first or last entry is null, no item
                // in it gets the first-item or last-item flag.
                for( j in usageSavedPeriodwiseDTO.usageTransactions.indices){
                    if (usageSavedPeriodwiseDTO.usageTransactions[j] == null)                {
                        continue
                    }
                    val usageTransaction = usageSavedPeriodwiseDTO.usageTransactions[j]
                    // The last group is the last period that has transactions, so null or empty
                    // trailing periods are skipped when marking isLastGroup or isLastItemInLastGroup.
                    if (i == lastGroupIndex) {
                        usageTransaction.isLastGroup = true
                    }
                    // Each item carries its period label, so the flat list can still draw its
                    // group headers.
                    usageTransaction.monthlyGroup = usageSavedPeriodwiseDTO.monthYearGroup
                    if (j == 0){
                        usageTransaction.isFirstItemInGroup = true
                    }
                    // For periods [A with 2 items, B empty, null], lastGroupIndex is 0, so A's
                    // second item (j = 1) is the last item of the last group.
                    if (i == lastGroupIndex && j == usageSavedPeriodwiseDTO.usageTransactions.size -1){
                        usageTransaction.setLastItemInLastGroup(true)
                    }
                    // The items are flagged in place, so the response's own objects carry the same
                    // flags.
                    usageTransactions.add(usageTransaction)
                }
            }
        }
        return usageTransactions
    }


}
