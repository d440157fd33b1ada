/*
 * Fetches the user's benefits data on a background coroutine and publishes its progress and
 * outcome (Loading, then Success or ApiError) through a LiveData that screens observe.
 * getCategoryPosition then reads the last published value to turn a category name into an index
 * among the response's containers. It can only find a match after a Success has been posted, so it
 * depends on getBenefitsDataFromServer having finished first. The public filter and deep-link
 * fields are never read or written here; callers keep them.
 */
package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.domain.useCase.GetUserBenefitsUsecase
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.benefitnew.BenefitResponseData
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class BenefitsNewViewModel(
    private val app: Application,
    private val getUserBenefitsUseCase: GetUserBenefitsUsecase

) :
    AndroidViewModel(app) {
    var categoryFilterValue: String? = null

    private val TAG: String = "BenefitsViewModel"
    var deepLinkValue:String? = null
    var deepLinkFilters: HashMap<String, ArrayList<String>>? = HashMap<String, ArrayList<String>>()
    /**
     * Only this class posts to the mutable holder; observers see the read-only view below.
     */
    private var _benefitResponseLiveData: MutableLiveData<Resource<BenefitResponseData>> = MutableLiveData()
    val benefitResponseLiveData: LiveData<Resource<BenefitResponseData>> get() = _benefitResponseLiveData

    init {
        // Make sure the preferences singleton is initialised
        PreferencesManager.getInstance()
    }

    /**
     * Runs on the IO dispatcher, so results go out with postValue. Each call posts Loading first,
     * so observers see a fresh cycle. The returned Job lets callers cancel the request.
     */
    fun getBenefitsDataFromServer() = viewModelScope.launch(Dispatchers.IO) {
        _benefitResponseLiveData.postValue(Resource.Loading())

        try {
            // When offline, the use case is never called and the generic error is posted straight
            // away.
            if (KtxUtils.isNetworkAvailable(app)) {
                val benefitDataResolverUrlNew = DataUtils.getInstance().getBenefitsNewDataUrl()

                Logger.debug(TAG," url >>>>   $benefitDataResolverUrlNew")

                // The query map is requested under the key "getBenefits". Result types other than
                // success or generic error post nothing, which leaves observers on Loading.
                when (val apiResult = getUserBenefitsUseCase.getBenefitResponseData(benefitDataResolverUrlNew, (DataUtils.getInstance().getQueryMapIfEligible("getBenefits")))) {
                    is ApiResult.ApiGenericError -> {

                        Logger.debug(TAG," getBenefits apiResult  :   "+ apiResult )

                        // Falls back to the generic message when the error or its message is null.
                        val errorResponse: ErrorResponse = ErrorResponse(responseMessage = apiResult.error?.responseMessage ?: "Oops! Something went wrong")
                        _benefitResponseLiveData.postValue(Resource.ApiError(errorResponse!!))
                    }
                    is ApiResult.ApiSuccess -> {
                        Logger.debug(TAG,"getBenefits  Success  :  "+ apiResult.value)
                        _benefitResponseLiveData.postValue(Resource.Success(apiResult.value))
                    }
                    else -> {}
                }
            } else {
                val errorResponse: ErrorResponse = ErrorResponse(responseMessage = "Oops! Something went wrong")
                _benefitResponseLiveData.postValue(Resource.ApiError(errorResponse))
            }
        } catch (e: Exception) {
            // Any exception, from the URL lookup or from the call, ends in the same generic error.
            val errorResponse: ErrorResponse = ErrorResponse(responseMessage = "Oops! Something went wrong")
            _benefitResponseLiveData.postValue(Resource.ApiError(errorResponse))
        }
    }


    /**
     * Returns -1 when no Success has been posted, when either map is null, or when nothing
     * matches. Because postValue is asynchronous, the value read here can lag just after a fetch.
     */
    fun getCategoryPosition(categoryNameToFind: String):Int{
        benefitResponseLiveData.value?.let { resource ->
            if(resource is Resource.Success){
                resource.data?.let { responseData ->
                    responseData.containersMap?.let { containerMap ->

                        val categoryList = ArrayList<String>()
                        categoryList.addAll(containerMap.keys)
                        // The index counts every container key, including keys missing from
                        // categoriesMap. For example, with keys [a, b, c] and only c matching, the
                        // result is 2.
                        for(i in 0 until categoryList.size){

                            var mCategory =  categoryList[i]

                            responseData.categoriesMap?.let{ categoryMap ->
                                if(categoryMap.containsKey(mCategory)){

                                    val displayName = (categoryMap[mCategory]?.displayName ?: "")
                                    val displayLabel = (categoryMap[mCategory]?.label ?: "")

                                    // The match ignores case and accepts either the display name
                                    // or the label; a missing field is compared as empty.
                                    if (categoryNameToFind.equals(displayName,true) || categoryNameToFind.equals(displayLabel,true)) {
                                        return i
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return -1
    }
}
