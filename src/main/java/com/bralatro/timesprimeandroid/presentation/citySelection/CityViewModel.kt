/*
 * Backs the city-selection screen. getCityOptions loads cities into cityLiveData. filterCities and
 * showAllCities build filteredCitiesLiveData from whatever that list holds at the time, and
 * updateUserLocation saves a chosen city through updateUserLiveData. Both network calls run on the
 * IO dispatcher and post Loading first, then Success or ApiError. Filtering needs a successful
 * load first; before it, filtering yields an empty list and showAllCities yields null.
 */
package com.bralatro.timesprimeandroid.presentation.citySelection

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CityDTO
import com.bralatro.timesprimeandroid.data.model.CityMetaData
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.data.model.GetCitiesResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.UpdateUserResponse
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils

import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CitiesListUseCase
import app.usecase.UpdateUserDetailUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

class CityViewModel(
    private val app: Application,
    private val useCase: CitiesListUseCase,
    private val updateUserDetailUseCase: UpdateUserDetailUseCase
) : AndroidViewModel(app) {
    var cityLiveData = MutableLiveData<Resource<GetCitiesResponse>>()
    var updateUserLiveData = MutableLiveData<Resource<UpdateUserResponse>>()
    var filteredCitiesLiveData = MutableLiveData<ArrayList<CityDTO>>()
    var referralLinkError: String? = null
    var appIndexURL: String? = null
    /**
     * Read only by showSkip; it stays false unless the caller sets it.
     */
    var postLogin: Boolean = false
    var userDetailsResponse: GetUserDetailsResponse? = null

    /**
     * Matches city names case-insensitively as substrings, so "del" keeps both "Delhi" and "New
     * Delhi". An empty query keeps every city that has a name.
     */
    fun filterCities(text: String): Job = viewModelScope.launch(Dispatchers.IO) {
        val resource = ArrayList<CityDTO>()
        // Any state other than a loaded list of cities, such as Loading or ApiError, filters an
        // empty list.
        val data = cityLiveData.value?.data?.cities ?: ArrayList<CityDTO>()
        for (city in data) {
            city.city?.let {
                if (it.contains(text, true))
                    resource.add(city)
            }
        }
        filteredCitiesLiveData.postValue(resource)
    }

    fun getCityOptions(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Posted before the network check, so observers see Loading even when the call fails at
        // once.
        cityLiveData.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                val url = DataUtils.getApiUrl("cities", UrlConstants.GW_C_BASE_URL + "prime/prime/cities")
                val params = DataUtils.getInstance().getQueryMapIfEligible("cities")
                val response = useCase.execute(url, params)
                // ApiErrorString posts nothing, so cityLiveData stays on Loading for that outcome.
                when (response) {
                    is ApiResult.ApiSuccess ->
                        cityLiveData.postValue(Resource.Success(response.value))

                    is ApiResult.ApiGenericError ->
                        cityLiveData.postValue(Resource.ApiError(response.error))

                    is ApiResult.ApiErrorString ->
                        Unit
                    else -> {}
                }
            } else {
                cityLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from building the URL or parameters, or from the use case, ends as
            // this generic error, so Loading does not stay in place.
            cityLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    fun showAllCities() {
        // Restores the unfiltered list. It posts null if the cities have not loaded successfully.
        filteredCitiesLiveData.postValue(cityLiveData.value?.data?.cities)
    }

    fun showSkip(): Boolean {
        // Falls back to a default CityMetaData when nothing is stored under CITY_SLOT_RESPONSE.
        // The stored object is read twice, once to test it and once to use it.
        val metatData =
            if (PreferencesManager.getInstance()
                    .getObject("CITY_SLOT_RESPONSE", CityMetaData::class.java) != null
            ) {
                PreferencesManager.getInstance()
                    .getObject("CITY_SLOT_RESPONSE", CityMetaData::class.java) as CityMetaData
            } else {
                CityMetaData()
            }
        // A null or false stored flag hides skip, and so does a false postLogin.
        return metatData.showSkip == true && postLogin
    }

    fun sendCTProfileUpdated() {
        CommonEvent.sendCTPushProfile(app, userDetailsResponse)
    }

    /**
     * Follows the same steps as getCityOptions: Loading first, then the update result.
     * ApiErrorString leaves updateUserLiveData on Loading.
     */
    fun updateUserLocation(city: String?): Job = viewModelScope.launch(Dispatchers.IO) {
        updateUserLiveData.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {
                val url = DataUtils.getApiUrl(
                    "updateUserDetails",
                    UrlConstants.GW_NC_BASE_URL + "um/user/v1/update"
                )
                var userAsItIs = DataUtils.getInstance().getUserAsItIs()
                // A null or blank city leaves the user fields unchanged, but the update request is
                // still sent.
                if (StringUtils.isNotBlank(city)) {
                    userAsItIs.addProperty("city", city)
                }
                var updateRequest = DataUtils.getInstance().setPlansRequestForUpdate(userAsItIs)
                val params = DataUtils.getInstance().getQueryMapIfEligible("updateUserDetails")
                val response = updateUserDetailUseCase.execute(url, updateRequest, params)
                when (response) {
                    is ApiResult.ApiSuccess ->
                        updateUserLiveData.postValue(Resource.Success(response.value))

                    is ApiResult.ApiGenericError ->
                        updateUserLiveData.postValue(Resource.ApiError(response.error))

                    is ApiResult.ApiErrorString ->
                        Unit
                    else -> {}
                }
            } else {
                updateUserLiveData.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateUserLiveData.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }
}
