/*
 * Loads two onboarding payloads through OnboardingDataUseCase: the available preference interests
 * and the user's saved preferences. Each one is exposed as LiveData of Resource, and a helper
 * summarises which items are selected. Each fetch launches on Dispatchers.IO in viewModelScope and
 * posts Loading. It then checks connectivity and reads a URL and query map from the DataUtils
 * singleton. Finally it maps the ApiResult to Success or ApiError. The two fetches run
 * independently, and each writes only its own LiveData.
 */
package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.telrivio.LocationPair
import app.usecase.OnboardingDataUseCase
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.onboarding.GetPreferencesDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.PreferenceItemModel
import com.bralatro.timesprimeandroid.models.onboarding.UserPreferenceResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class PreferenceSelectionViewModel(
    private val app: Application,
    private val onBoardingFlowUseCase: OnboardingDataUseCase
) : AndroidViewModel(app) {

    /**
     * Written only inside this class, always through postValue, because the writers run on the IO
     * dispatcher, where setValue would throw.
     */
    private val _preferencesResponse = MutableLiveData<Resource<GetPreferencesDataResponse>>()
    val preferencesResponse: LiveData<Resource<GetPreferencesDataResponse>> = this._preferencesResponse

    private val _userPreferencesResponse = MutableLiveData<Resource<UserPreferenceResponse>>()
    val userPreferencesResponse: LiveData<Resource<UserPreferenceResponse>> = this._userPreferencesResponse

    /**
     * To get available Preference Interests
     */
    fun getPreferencesData(): Job = viewModelScope.launch(Dispatchers.IO) {

        // LiveData delivers only the latest posted value, so if the result posts before the main
        // thread dispatches, observers may never see this Loading state.
        _preferencesResponse.postValue(Resource.Loading())

        try {

            // With no connection, a generic ApiError is posted and return@launch ends the
            // coroutine before any request is made.
            if (!KtxUtils.isNetworkAvailable(app)){
                _preferencesResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
                return@launch
            }


            val url = DataUtils.getInstance().preferenceDataUrl
            Logger.debug("PreferenceSelectionViewModel","getPreferencesData() url >>>>   $url")
            // The key selects the query map for this call, and the map goes to the use case
            // unchanged along with the URL.
            val queryMap = DataUtils.getInstance().getQueryMapIfEligible("getPreferences")
            val apiResult : ApiResult<GetPreferencesDataResponse> = onBoardingFlowUseCase.getPreferencesData(
                url,
                queryMap
            )
            // Only ApiGenericError and ApiSuccess are mapped; any other ApiResult variant posts
            // nothing, so Loading stays the last value.
            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    Logger.debug("PreferenceSelectionViewModel"," getPreferencesData() apiResult  :   $apiResult")
                    // The fallback text is used when error is null or its userMessage is null.
                    val errorResponse =
                        ErrorResponse(apiResult.error?.userMessage ?: "Oops! Something went wrong")
                    _preferencesResponse.postValue(Resource.ApiError(errorResponse))
                }

                is ApiResult.ApiSuccess -> {
                    Logger.debug("PreferenceSelectionViewModel","getPreferencesData()  Success  :  ${apiResult.value}")
                    _preferencesResponse.postValue(Resource.Success(apiResult.value))
                }
                else -> {}
            }
        }catch (e:Exception){
            // Any exception from the connectivity check, DataUtils or the use case ends here as
            // the same generic ApiError, so observers cannot tell failures apart.
            _preferencesResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                    )
                )
        }

    }

    /**
     * To get selectedPreferenceCount
     */
    fun getSelectedPreferenceCount(preferencesList: ArrayList<PreferenceItemModel>):LocationPair<String, Int>{

        // For selected A, unselected B and selected C, the loop builds "A,C" with count 2; an
        // empty list or no selections gives "" and 0.
        val selectedPreference = StringBuilder("")
        var selectedPreferenceCount = 0
        preferencesList.forEach {
            if(it.isSelected) {
                selectedPreferenceCount +=1
                // separate selected names with commas, without a trailing one
                if(selectedPreferenceCount > 1){
                    selectedPreference.append(",")
                }
                selectedPreference.append(it.name)
            }
        }
        // The first field holds the comma-joined names and the second holds the count, in list
        // order.
        return LocationPair(first = selectedPreference.toString(), second = selectedPreferenceCount)
    }


    /**
     * To get selected Preference Interests
     */
    fun getUserPreference(): Job = viewModelScope.launch (Dispatchers.IO){

       // Mirrors getPreferencesData step for step but writes only to _userPreferencesResponse, so
       // the two calls never overwrite each other's state.
       _userPreferencesResponse.postValue(Resource.Loading())

        try {

            if (!KtxUtils.isNetworkAvailable(app)){
                _userPreferencesResponse.postValue(
                    Resource.ApiError(
                        ErrorResponse("Oops! Something went wrong")
                    )
                )
                return@launch
            }


            val url = DataUtils.getInstance().userPreferenceUrl
            Logger.debug("PreferenceSelectionViewModel","getUserPreference() url >>>>   $url")
            // The key "getUserPreference" differs from the one used for the interests list, so
            // each request gets its own query map.
            val queryMap = DataUtils.getInstance().getQueryMapIfEligible("getUserPreference")
            val apiResult : ApiResult<UserPreferenceResponse> = onBoardingFlowUseCase.getUserPreferences(
                url,
                queryMap
            )
            when (apiResult) {
                is ApiResult.ApiGenericError -> {
                    Logger.debug("PreferenceSelectionViewModel"," getUserPreference() apiResult  :   $apiResult")
                    val errorResponse =
                        ErrorResponse(apiResult.error?.userMessage ?: "Oops! Something went wrong")
                    _userPreferencesResponse.postValue(Resource.ApiError(errorResponse))
                }

                is ApiResult.ApiSuccess -> {
                    Logger.debug("PreferenceSelectionViewModel","getUserPreference()  Success  :  ${apiResult.value}")
                    _userPreferencesResponse.postValue(Resource.Success(apiResult.value))
                }
                else -> {}
            }
        }catch (e:Exception){
            // As in getPreferencesData, a caught exception is reported with the generic message
            // rather than its own text.
            _userPreferencesResponse.postValue(
                Resource.ApiError(
                    ErrorResponse("Oops! Something went wrong")
                )
            )
        }

    }

}
