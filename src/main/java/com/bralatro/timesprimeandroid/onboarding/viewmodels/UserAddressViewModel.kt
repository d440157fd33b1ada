/*
 * Fetches three pieces of onboarding address data: the address form configuration, the details for
 * a pin code, and the cities of a state. Each one is exposed as a LiveData of Resource states for
 * the screen to observe. Each fetch starts a coroutine on the IO dispatcher within viewModelScope
 * and posts Loading first. It then posts Success or ApiError, depending on network availability
 * and the ApiResult returned by the use case. Each fetch writes only its own LiveData, so the
 * fetches can run in any order or at the same time.
 */
package com.bralatro.timesprimeandroid.onboarding.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.OnboardingDataUseCase
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.onboarding.AddressConfigModel
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.PinCodeResponse
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserAddressViewModel (private val app: Application, private val onBoardingFlowUseCase: OnboardingDataUseCase) : AndroidViewModel(app) {

    /**
     * Only this class posts to the mutable backing field, while observers get the read-only
     * lvAddressConfig view; the two fields below follow the same pattern.
     */
    private val _lvAddressConfig = MutableLiveData<Resource<AddressConfigModel>>()
    val lvAddressConfig: LiveData<Resource<AddressConfigModel>>
    get() = _lvAddressConfig

    private val _lvPinCodeDetail = MutableLiveData<Resource<PinCodeResponse>>()
    val lvPinCodeDetail: LiveData<Resource<PinCodeResponse>>
        get() = _lvPinCodeDetail

    private val _lvCities = MutableLiveData<Resource<GetCityDataResponse>>()
    val lvCities: LiveData<Resource<GetCityDataResponse>>
        get() = _lvCities

    //Flags to maintain the address fields informs
    var isCtaShowing: Boolean = false
    /**
     * None of the fetch methods read or write these form fields; the screen sets and reads them
     * itself, and they live as long as the ViewModel.
     */
    var pinCode: String? = null
    var billingName: String? = null
    var address1: String? = null
    var address2: String? = null
    var selectedStateId: Int? = null
    var selectedCityId: Int? = null

    /**
     * postValue is used because the body runs off the main thread; if Loading and the result are
     * posted before the main thread runs, LiveData delivers only the latest one. The returned Job
     * lets the caller cancel or join the request.
     */
    fun getAddressConfig(): Job = viewModelScope.launch(Dispatchers.IO) {
        _lvAddressConfig.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {

                val url = DataUtils.getInstance().getAddressConfigUrl()
                // The query map comes from DataUtils for this call name and is passed to the use
                // case unchanged.
                val map = DataUtils.getInstance().getQueryMapIfEligible("getAddressConfig")

                when (val response =
                    onBoardingFlowUseCase.getAddressConfig(
                        url,
                        map
                    )) {
                    is ApiResult.ApiSuccess -> {
                        _lvAddressConfig.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        // The server's userMessage is shown when present; if the error or its
                        // message is null, the generic text is posted instead.
                        _lvAddressConfig.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage ?: "Oops! Something went wrong")))
                    }
                    else -> {}
                }

            } else {
                // A missing network gives the same generic message as the other failures, so the
                // UI cannot tell these cases apart.
                _lvAddressConfig.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        } catch (e: Exception) {
            _lvAddressConfig.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    fun getPinCodeDetail(pinCode: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _lvPinCodeDetail.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {

                // The pin code becomes a path segment; for example, "110001" gives the pin code
                // URL followed by "/110001".
                val url = DataUtils.getInstance().getPinCodeDetailUrl() + "/$pinCode"
                val map = DataUtils.getInstance().getQueryMapIfEligible("getPinCodeDetail")

                when (val response =
                    onBoardingFlowUseCase.getPinCodeDetail(
                        url,
                        map
                    )) {
                    is ApiResult.ApiSuccess -> {
                        _lvPinCodeDetail.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _lvPinCodeDetail.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage ?: "Oops! Something went wrong")))
                    }
                    else -> {}
                }

            } else {
                // The failure paths mirror getAddressConfig but write to the pin code LiveData.
                _lvPinCodeDetail.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        } catch (e: Exception) {
            _lvPinCodeDetail.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

    fun getCities(stateId: Int): Job = viewModelScope.launch(Dispatchers.IO) {
        _lvCities.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {

                // The state id is formatted into the get_state_ep string resource through the
                // application context, and the result is appended to the cities URL.
                val url = DataUtils.getInstance().getCitiesUrl() + BralaTroApplication.context.getString(R.string.get_state_ep, stateId)
                val map = DataUtils.getInstance().getQueryMapIfEligible("getUserCities")

                when (val response =
                    onBoardingFlowUseCase.getUserCities(
                        url,
                        map
                    )) {
                    is ApiResult.ApiSuccess -> {
                        _lvCities.postValue(Resource.Success(response.value))
                    }
                    is ApiResult.ApiGenericError -> {
                        _lvCities.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage ?: "Oops! Something went wrong")))
                    }
                    else -> {}
                }

            } else {
                _lvCities.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
            }
        } catch (e: Exception) {
            // Any exception thrown while building the URL or calling the use case ends here as the
            // generic error.
            _lvCities.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }

}
