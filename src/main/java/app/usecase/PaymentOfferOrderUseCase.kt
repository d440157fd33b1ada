/*
 * Creates a payment-offer order by forwarding url, a PaymentOfferCreateOrderRequest and options to
 * BralaTroApiService.paymentOfferCreateOrder; it returns the same CreateOrderResponse type as the
 * subscription order calls.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.PaymentOfferCreateOrderRequest

class PaymentOfferOrderUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: PaymentOfferCreateOrderRequest,
        options: HashMap<String, String>
    ): ApiResult<CreateOrderResponse> {
        return bralaTroRepository.paymentOfferCreateOrder(url, request, options)
    }

}
