/*
 * Pairs data with a state: success holds a value, loading may hold one, and both error kinds start
 * with null data.
 */
package app.data.resource

import com.bralatro.timesprimeandroid.data.model.ErrorResponse

sealed class Resource<T>(var data: T? = null) {

   class Success<T>(data: T) : Resource<T>(data)
   class Loading<T>(data: T? = null) : Resource<T>(data)
   class ApiError<T>(val errorResponse: ErrorResponse?) : Resource<T>(null)
   class ErrorMessage<T>(val errorString: String?) : Resource<T>(null)
}
