/*
 * Loads the account-deactivation disclaimer and submits the deactivation request, each in
 * viewModelScope on the IO dispatcher, and publishes each one's progress as a Resource in its own
 * LiveData. Both flows post Loading, check connectivity, call the use case, then map
 * ApiGenericError to ApiError and ApiSuccess to Success. A failed connectivity check or a thrown
 * Exception ends the flow with an ApiError that carries a fixed message. The two streams share no
 * state.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.AccountDeactivationUseCase
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationDisclaimerResponse
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationResponse
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountDeactivationViewModel(
    private val app: Application,
    private val accountDeactivationUseCase: AccountDeactivationUseCase,
) : BaseViewModel(app) {
    private val _accountDeactivationDisclaimerData =
        MutableLiveData<Resource<AccountDeactivationDisclaimerResponse>>()
    val accountDeactivationDisclaimerData: MutableLiveData<Resource<AccountDeactivationDisclaimerResponse>> =
        _accountDeactivationDisclaimerData

    /**
     * Returns the launched Job so a caller can cancel or join the load; calling it again starts a
     * second request that writes to the same LiveData.
     */
    fun fetchDisclaimerData(): Job = viewModelScope.launch(context = Dispatchers.IO) {
        // postValue is needed because this runs off the main thread; if a later post arrives
        // before the main thread delivers this one, observers see only the later value, so Loading
        // can be skipped.
        _accountDeactivationDisclaimerData.postValue(Resource.Loading())
        try {
            val isInternetAvailable = KtxUtils.isNetworkAvailable(app)
            // When offline, the flow stops before the use case is called and posts the
            // INTERNET_LOST code for observers to match on.
            if (!isInternetAvailable) {
                _accountDeactivationDisclaimerData.postValue(
                    Resource.ApiError(ErrorResponse("INTERNET_LOST"))
                )
                return@launch
            }
            // Any ApiResult variant other than these two posts nothing, leaving Loading as the
            // last value.
            when (val response = accountDeactivationUseCase.getAccountDeactivationDisclaimerData()) {
                is ApiResult.ApiGenericError -> _accountDeactivationDisclaimerData.postValue(
                    Resource.ApiError(response.error)
                );
                is ApiResult.ApiSuccess -> _accountDeactivationDisclaimerData.postValue(
                    Resource.Success(response.value)
                )
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions from the connectivity check or the use case become a generic ApiError, so
            // the failure reaches observers as data.
            _accountDeactivationDisclaimerData.postValue(
                Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
            )
        }
    }

    private val _accountDeactivationResponse =
        MutableLiveData<Resource<AccountDeactivationResponse>>()
    val accountDeactivationResponse: MutableLiveData<Resource<AccountDeactivationResponse>> =
        _accountDeactivationResponse

    /**
     * Follows the same flow as fetchDisclaimerData but returns no Job, so callers cannot cancel or
     * await the request.
     */
    fun deactivateUser() {
        viewModelScope.launch(context = Dispatchers.IO) {
            _accountDeactivationResponse.postValue(Resource.Loading())
            try {
                val isInternetAvailable = KtxUtils.isNetworkAvailable(app)
                if (!isInternetAvailable) {
                    _accountDeactivationResponse.postValue(
                        Resource.ApiError(ErrorResponse("INTERNET_LOST"))
                    )
                    return@launch
                }
                when (val response = accountDeactivationUseCase.executeDeactivateAccount()) {
                    is ApiResult.ApiGenericError -> _accountDeactivationResponse.postValue(
                        Resource.ApiError(response.error)
                    )
                    is ApiResult.ApiSuccess -> _accountDeactivationResponse.postValue(
                        Resource.Success(response.value)
                    )
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _accountDeactivationResponse.postValue(
                    Resource.ApiError(ErrorResponse("Oops! Something went wrong"))
                )
            }
        }
    }

    /**
     * A plain holder that callers set and read; nothing in this class uses it.
     */
    var userDetailsResponse: GetUserDetailsResponse? = null
}
