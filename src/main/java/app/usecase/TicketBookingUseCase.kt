/*
 * Exposes two read calls, ticket booking detail and product order detail. Each forwards a
 * caller-built URL and string param map to one repository method and returns its ApiResult
 * unchanged.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.TicketBookingDetailResponse
import com.bralatro.timesprimeandroid.models.paymentSummary.ProductOrderDetailResponse

class TicketBookingUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * Forwards url and params to getTicketBookingDetail unchanged.
     */
    suspend fun execute(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<TicketBookingDetailResponse> {
        return bralaTroRepository.getTicketBookingDetail(
            url,
            params
        )
    }

    /**
     * Follows the same pattern as execute, but the response model comes from the paymentSummary
     * package.
     */
    suspend fun getProductOrderDetails(
        url: String,
        params: HashMap<String, String>
    ): ApiResult<ProductOrderDetailResponse> {
        return bralaTroRepository.getProductOrderDetails(
            url,
            params
        )
    }

}
