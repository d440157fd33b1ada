package app.melvonia.inject

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.melvoNia.MelvoNiaResponseModel
import com.bralatro.timesprimeandroid.utils.DataUtils

/**
 * Fetches the melvoNia details of one offer through the repository.
 */
class MelvoNiaRepository(private val bralaTroRepository: BralaTroApiService) {

    suspend fun getMelvoNiaResponse(offerId: Int?): ApiResult<MelvoNiaResponseModel> {
        val url = DataUtils.getApiUrl("melvoNia", UrlConstants.GW_NC_BASE_URL + UrlConstants.GET_EARLY_RENEWAL_API_EP)
        val params = HashMap<String, String>()
        offerId?.let { params["offerId"] = it.toString() }
        return bralaTroRepository.getMelvoNiaResponse(url, params)
    }
}
