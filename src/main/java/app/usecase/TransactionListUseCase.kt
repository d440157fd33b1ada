/*
 * Forwards the caller's URL and params to getTransactionList; the result is typed as
 * GetSubscriptionDetailsResponse, the same model that SubscriptionDetailsUseCase returns.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.GetSubscriptionDetailsResponse

class TransactionListUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        getTransactionListRequestUrl: String,
        params: HashMap<String, String>
    ): ApiResult<GetSubscriptionDetailsResponse> {
        return bralaTroRepository.getTransactionList(
            getTransactionListRequestUrl,
            params
        )
    }

}
