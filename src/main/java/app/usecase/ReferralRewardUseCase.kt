/*
 * Collects the reward and referral reads in one class. Each method forwards its URL and query
 * parameters to a matching API service call and returns that call's ApiResult. No method keeps
 * state or relies on another, so the methods can be called in any order.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.referralReward.GemsHistoryResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.RedeemedRewardsResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.ReferralWidgetResponse
import com.bralatro.timesprimeandroid.data.model.referralReward.RewardCatalogAPIResponse
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse

class ReferralRewardUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * The request body is typed Any, so whatever object the caller passes goes to
     * getBenefitsForUser without any type check here.
     */
    suspend fun execute(url:String,request:Any,params: HashMap<String,String>): ApiResult<out BenefitsListingResponse> {
        return bralaTroRepository.getBenefitsForUser(url,request,params)
    }

    suspend fun getGemsHistoryResponse(url:String,params:HashMap<String,String>) : ApiResult<GemsHistoryResponse>{
       return bralaTroRepository.getGemsHistory(url, params)
    }

    suspend fun getRedeemedRewards(url:String,params:HashMap<String,String>) : ApiResult<RedeemedRewardsResponse> {
        return bralaTroRepository.getRedeemedRewardsResponse(url, params)
    }

    suspend fun getReferralProfileResponse(url:String,params:HashMap<String,String>) : ApiResult<ReferralWidgetResponse> {
        return bralaTroRepository.getReferralProfileResponse(url, params)
    }

    suspend fun getRewardCatalogResponse(url:String,params:HashMap<String,String>) : ApiResult<RewardCatalogAPIResponse> {
        return bralaTroRepository.getRewardCatalogResponse(url, params)
    }

}
