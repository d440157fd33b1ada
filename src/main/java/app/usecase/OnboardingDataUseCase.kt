/*
 * Bundles the onboarding lookups: pin code details, city data, the user's cities, preference data,
 * the user's preferences and the address config. Each method forwards its url and params to the
 * BralaTroApiService method of the same name and returns that ApiResult unchanged. The class keeps
 * no state beyond the service, so the methods can be called in any order.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.onboarding.AddressConfigModel
import com.bralatro.timesprimeandroid.models.onboarding.GetCityDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.GetPreferencesDataResponse
import com.bralatro.timesprimeandroid.models.onboarding.PinCodeResponse
import com.bralatro.timesprimeandroid.models.onboarding.UserPreferenceResponse

class OnboardingDataUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun getPinCodeDetail(url: String, params: HashMap<String, String>): ApiResult<PinCodeResponse> {
        return bralaTroRepository.getPinCodeDetail(url, params)
    }

    suspend fun getCityData(url: String, params: HashMap<String, String>): ApiResult<GetCityDataResponse> {
        return bralaTroRepository.getCityData(url, params)
    }

    /**
     * Returns the same GetCityDataResponse type as getCityData but calls getUserCities, so the
     * caller chooses the list by choosing the method.
     */
    suspend fun getUserCities(url: String, params: HashMap<String, String>): ApiResult<GetCityDataResponse> {
        return bralaTroRepository.getUserCities(url, params)
    }

    suspend fun getPreferencesData(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<GetPreferencesDataResponse> {
        return bralaTroRepository.getPreferencesData(url, params)
    }

    /**
     * Takes the same url/params shape as getPreferencesData but returns UserPreferenceResponse.
     */
    suspend fun getUserPreferences(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<UserPreferenceResponse> {
        return bralaTroRepository.getUserPreferences(url, params)
    }

    suspend fun getAddressConfig(url: String, params: HashMap<String, String>): ApiResult<AddressConfigModel> {
        return bralaTroRepository.getAddressConfig(url, params)
    }

}
