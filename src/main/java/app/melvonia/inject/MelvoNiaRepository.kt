/*
 * Asks BralaTroApiService for the MelvoNia response of an offer and returns its ApiResult
 * unchanged.
 */
package app.melvonia.inject

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.melvoNia.MelvoNiaResponseModel
import com.bralatro.timesprimeandroid.utils.DataUtils

/**
 * Fetches the MelvoNia offer page for one offer.
 */
class MelvoNiaRepository(private val bralaTroRepository: BralaTroApiService) {

    /** A null offerId sends no offerId parameter. */
    suspend fun getMelvoNiaResponse(offerId: Int?): ApiResult<MelvoNiaResponseModel> {
        // The same key names this call in both DataUtils lookups.
        val url = DataUtils.getApiUrl("getMelvoNiaResponse", UrlConstants.GW_C_BASE_URL + UrlConstants.GET_EARLY_RENEWAL_API_EP)
        val options = DataUtils.getInstance().getQueryMapIfEligible("getMelvoNiaResponse")
        // With offerId 42, the entry offerId to "42" is added to the query parameters already
        // returned for this call.
        offerId?.let { options["offerId"] = it.toString() }
        return bralaTroRepository.getMelvoNiaResponse(url, options)
    }
}
