/*
 * Passes the caller's URL, request and headers straight to getSavingLedgerUsage and returns its
 * ApiResult; nothing is built or checked here.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2

class SavingsDetailUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: SavingDetailRequestV2,
        headers : Map<String,String>
    ) : ApiResult<SavingsDetailResponseV2> {
        return bralaTroRepository.getSavingLedgerUsage(url, request , headers)
    }
}
