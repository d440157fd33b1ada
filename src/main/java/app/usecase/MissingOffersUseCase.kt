/*
 * Fetches extra home-page widgets by forwarding url, a HomePageRequestModel and options to
 * BralaTroApiService.fetchMissingOffers, returning its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.HomePageAdditionalWidgets
import com.bralatro.timesprimeandroid.data.model.HomePageRequestModel

class MissingOffersUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: HomePageRequestModel,
        options: HashMap<String, String>
    ): ApiResult<HomePageAdditionalWidgets> {
        return bralaTroRepository.fetchMissingOffers(url, request, options)
    }

}
