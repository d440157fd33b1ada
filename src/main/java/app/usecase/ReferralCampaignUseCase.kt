/*
 * Fetches the referral campaign by passing the URL and query parameters to the API service and
 * returning its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.ReferralCampaignResponse

class ReferralCampaignUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url : String, params: HashMap<String,String>) : ApiResult<ReferralCampaignResponse> {
        return bralaTroRepository.getReferralCampaign(url,params)
    }

}
