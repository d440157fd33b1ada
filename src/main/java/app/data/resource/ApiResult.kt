/*
 * Represents an API call outcome as a typed success or one of three failure shapes; failures
 * extend ApiResult<Nothing>, so covariance lets them stand for any result type.
 */
package app.data.resource

import com.bralatro.timesprimeandroid.data.model.ErrorResponse

sealed class ApiResult<out T> {
    data class ApiSuccess<out T>(val value: T) : ApiResult<T>()
    data class ApiGenericError(val code: Int? = null, val error: ErrorResponse? = null) : ApiResult<Nothing>()
    data class ApiTooManyRequestsError(
        val code: Int? = null,
        val error: ErrorResponse? = null
    ) : ApiResult<Nothing>()

    data class ApiErrorString(val errorString: String? = null) : ApiResult<Nothing>()
}
