/*
 * Creates orders through the service in two ways. execute forwards a caller-built
 * MicroCreateOrderRequest with its url and options. executeCreateOrderForSubs builds everything
 * itself: it resolves the url through DataUtils.getApiUrl, has DataUtils build the order details,
 * wraps them with a variantId/type map, and takes query options from getQueryMapIfEligible before
 * calling createOrderForSubs.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.CreateOrderResponse
import com.bralatro.timesprimeandroid.data.model.MicroCreateOrderRequest
import com.bralatro.timesprimeandroid.data.model.PromoCode
import com.bralatro.timesprimeandroid.models.subs.SubsCreateOrderRequestBody
import com.bralatro.timesprimeandroid.utils.DataUtils

class CreateSubsOrderUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: MicroCreateOrderRequest,
        options: HashMap<String, String>
    ): ApiResult<CreateOrderResponse> {
        return bralaTroRepository.microCreateOrder(url, request, options)
    }

    suspend fun executeCreateOrderForSubs(
        variantId: String,
        promoCode: PromoCode?,
        isLoginFlow: Boolean,
        screenName: String,
        planType: String,
        type: String = "SUBSCRIPTION"
    ): ApiResult<CreateOrderResponse> {
        // The url comes from DataUtils.getApiUrl under the key "odpCreateOrder", with
        // GW_NC_BASE_URL + "oms/order" passed as the second argument.
        val url = DataUtils.getApiUrl(
            "odpCreateOrder",
            UrlConstants.GW_NC_BASE_URL + "oms/order"
        )
        var subscriptionCreateOrderRequest: SubsCreateOrderRequestBody.SubsCreateOrderDetails
        // An empty planType is replaced by "PAYMENT": planType "" builds the details with
        // "PAYMENT", while planType "X" builds them with "X".
        subscriptionCreateOrderRequest = if (planType.isEmpty()) {
            DataUtils.getInstance()
                .subscriptionCreateOrderRequest("PAYMENT", promoCode, isLoginFlow, screenName)
        } else {
            DataUtils.getInstance()
                .subscriptionCreateOrderRequest(planType, promoCode, isLoginFlow, screenName)
        }

        // type is "SUBSCRIPTION" unless the caller passes another value.
        val auxiliaryParam = hashMapOf(
            Pair("variantId", variantId),
            Pair("type", type)
        )

        val subsCreateOrderRequestBody = SubsCreateOrderRequestBody(subscriptionCreateOrderRequest, auxiliaryParam)

        val options = DataUtils.getInstance().getQueryMapIfEligible("odpCreateOrder")
        return bralaTroRepository.createOrderForSubs(url, subsCreateOrderRequestBody, options)
    }

}
