/*
 * Sends a login request through BralaTroApiService after DataUtils is asked to add an AppsFlyer id
 * query param to the options.
 */
package app.usecase

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse
import com.bralatro.timesprimeandroid.utils.DataUtils

class LoginUseCase(private val bralaTroRepository: BralaTroApiService) {

    suspend fun execute(url: String, request: LoginRequest, options: Map<String, String>) : ApiResult<LoginResponse> {

        // Must run before loginRequest, because the same options object is passed on to the
        // service after this call.
        DataUtils.getInstance().addAppsFlyerIdQueryParam(options)
        return bralaTroRepository.loginRequest(url, request, options)

    }

}
