/*
 * Forwards a mystery-offer claim to the API service and returns its ApiResult unchanged. The
 * caller builds the URL, request body and query params.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.ClaimOfferResponse
import com.bralatro.timesprimeandroid.data.model.ClaimRequest

class ClaimMysteryOfferUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url: String, request: ClaimRequest, params: HashMap<String, String>): ApiResult<ClaimOfferResponse>{
        return bralaTroRepository.claimMysteryOffer(url, request, params)
    }
}
