/*
 * Links a referee by forwarding the URL, request and options unchanged to the API service. The
 * result is typed ApiResult<out LinkReferralResponse>, so it may carry a subtype.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.LinkRefereeRequest
import com.bralatro.timesprimeandroid.models.LinkReferralResponse

class LinkRefereeUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(
        url: String,
        request: LinkRefereeRequest,
        options: HashMap<String, String>
    ): ApiResult<out LinkReferralResponse> {
        return bralaTroRepository.linkReferee(
            url,
            request,
            options
        )
    }
}
