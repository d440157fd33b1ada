/*
 * Fetches the onboarding city list and publishes each stage of the request as a Resource through
 * LiveData. Loading comes first, followed by Success with the response or ApiError with a message.
 * The ViewModel also holds the user's selected city, the chosen selection mode and a GPS wait
 * threshold, which is read from preferences when the ViewModel is constructed.
 */
package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionFragment
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.OnboardingDataUseCase

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

class LocationSelectionViewModel(
    private val app : Application,
    private val onBoardingFlowUseCase: OnboardingDataUseCase
) : AndroidViewModel(app){

    var selectedCityId : Int? = null
    var selectedCity : String? = null
    var locationSelectionMode : LocationModeSelectionFragment.LocationSelectionMode= LocationModeSelectionFragment.LocationSelectionMode.GPS
    var isLocationRequestProcessed = false

    //Holds the response of cities
    private val _locationCitiesResponse = MutableLiveData<Resource<GetCityDataResponse>>()
    val locationCitiesResponse: LiveData<Resource<GetCityDataResponse>> = _locationCitiesResponse

    //Gets the cities data
    fun getLocationCityData()= viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted before the network check. Observers therefore see Loading even when
        // the request ends immediately with an error.
        _locationCitiesResponse.postValue(Resource.Loading())
        try{
            // Without a network connection, the generic ApiError is posted and the coroutine
            // returns before the use case is called.
            if(!KtxUtils.isNetworkAvailable(app)){
                val errorResponse = ErrorResponse("Oops! Something went wrong")
                _locationCitiesResponse.postValue(Resource.ApiError(errorResponse))
                return@launch
            }
            var citiesDataUrl = DataUtils.getInstance().getCitiesDataUrl()
            Logger.debug("LocationSelectionViewModel","getLocationCityData() url >>>>   "+citiesDataUrl)
            var queryMap = DataUtils.getInstance().getQueryMapIfEligible("getCities")
                // A generic error is mapped to ApiError and a success to Success. Any other result
                // kind posts nothing further, so Loading stays the last value.
                when(val apiResult = onBoardingFlowUseCase.getCityData(citiesDataUrl,queryMap)){
                    is ApiResult.ApiGenericError -> {
                        Logger.debug("LocationSelectionViewModel"," getLocationCityData() apiResult  :   "+apiResult)
                        // The generic message is used when either the error or its userMessage is
                        // null.
                        val errorMsg = apiResult.error?.userMessage ?: "Oops! Something went wrong"
                        val errorResponse = ErrorResponse(errorMsg)
                        _locationCitiesResponse.postValue(Resource.ApiError(errorResponse))
                    }

                    is ApiResult.ApiSuccess -> {
                        Logger.debug("LocationSelectionViewModel","getLocationCityData()  Success  :  "+apiResult.value)
                        _locationCitiesResponse.postValue(Resource.Success(apiResult.value))
                    }
                    else -> {}
                }
        }catch (ex : Exception){
            // Any exception thrown inside the try block, including from the URL lookup or the
            // use-case call, ends in the same generic ApiError.
            val errorResponse = ErrorResponse("Oops! Something went wrong")
            _locationCitiesResponse.postValue(Resource.ApiError(errorResponse))
        }
    }

    /**
     * This value is read once, during construction. Later changes to the preference do not reach
     * this property.
     */
    val waitTimeInMillisecondsForGpsLocationFetch : Long =
        PreferencesManager.getInstance().getLong(BralaTroConstants.PREF_KEY_THRESHOLD_WAIT_TIME_GPS_LOCATION_FETCH)
}
