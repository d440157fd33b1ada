package app.data.resource

import com.bralatro.timesprimeandroid.data.model.ErrorResponse

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T?) : ApiResult<T>()
    /**
     * Error variants extend ApiResult<Nothing>, so covariance lets them stand in for any
     * ApiResult<T>.
     */
    data class GenericError(val code: Int? = null, val error: ErrorResponse? = null) : ApiResult<Nothing>()
    data class TooManyRequestError(
        val code: Int? = null,
        val error: ErrorResponse? = null
    ) : ApiResult<Nothing>()

    data class ErrorString(val errorString: String? = null) : ApiResult<Nothing>()
}
