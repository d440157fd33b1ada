/*
 * Fetches the city list by passing url and params unchanged to BralaTroApiService.getCitiesList
 * and returning its ApiResult as is.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.GetCitiesResponse

class CitiesListUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url: String, params: HashMap<String, String>): ApiResult<GetCitiesResponse> {
        return bralaTroRepository.getCitiesList(url, params)
    }

}
