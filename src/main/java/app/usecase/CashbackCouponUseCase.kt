/*
 * Wraps two coupon calls on the injected BralaTroApiService: claiming a cashback and fetching
 * generated coupons. Each method is suspend and passes its url, request body and option map
 * straight to the service, returning its ApiResult unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackRequestModel
import com.bralatro.timesprimeandroid.data.model.ClaimCashbackResponse
import com.bralatro.timesprimeandroid.models.GeneratedCouponsRequest
import com.bralatro.timesprimeandroid.models.GeneratedCouponsResponse

class CashbackCouponUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun claimCashback(
        url: String,
        request: ClaimCashbackRequestModel,
        options: HashMap<String, String>
    ): ApiResult<ClaimCashbackResponse> {
        return bralaTroRepository.claimCashback(url, request, options)
    }

    /**
     * Named execute, but it only fetches generated coupons; claiming goes through claimCashback.
     */
    suspend fun execute(
        url: String,
        request: GeneratedCouponsRequest,
        params: HashMap<String, String>
    ): ApiResult<GeneratedCouponsResponse> {
        return bralaTroRepository.getGeneratedCoupons(url, request, params)
    }

}
