/*
 * Builds the endpoint URL and query map for account deactivation and for its disclaimer, then
 * hands both to the API service and returns its ApiResult unchanged. Each call resolves the URL
 * through DataUtils.getApiUrl from a lookup key plus a gateway base URL and path, and fetches the
 * query options under that same key.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationDisclaimerResponse
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationResponse
import com.bralatro.timesprimeandroid.utils.DataUtils

class AccountDeactivationUseCase(private val bralaTroRepository: BralaTroApiService) {

    /**
     * The same key is given to getApiUrl and getQueryMapIfEligible, so rename both together.
     */
    suspend fun executeDeactivateAccount() : ApiResult<AccountDeactivationResponse> {
        val url = DataUtils.getApiUrl("executeDeactivateAccount", UrlConstants.GW_NC_BASE_URL + "um/user/account/delete")
            val options = DataUtils.getInstance().getQueryMapIfEligible("executeDeactivateAccount")
        return bralaTroRepository.executeDeactivateAccount(url, options)
    }

    suspend fun getAccountDeactivationDisclaimerData(): ApiResult<AccountDeactivationDisclaimerResponse> {
        // "/DEACTIVATE" is appended after getApiUrl returns, so it is added to whichever URL that
        // call resolves.
        val url = DataUtils.getApiUrl("fetchAccountDeactivationDisclaimer", UrlConstants.GW_C_BASE_URL + "um/user/account/disclaimer") + "/DEACTIVATE"
        val options = DataUtils.getInstance().getQueryMapIfEligible("fetchAccountDeactivationDisclaimer")
        return bralaTroRepository.fetchAccountDeactivationDisclaimer(url, options)
    }

}
