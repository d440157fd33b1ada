/*
 * Fetches offer details for the id held in offerId and publishes progress as Resource values on a
 * LiveData that the UI observes. Each call to getMelvoNiaDetails first posts Loading, then checks
 * the network, calls the repository and posts Success with the result or ApiError with a message.
 * No network, an API error and any thrown exception all end in ApiError, so observers always get a
 * value after Loading for these cases.
 */
package com.bralatro.timesprimeandroid.melvoNia.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.melvonia.inject.MelvoNiaRepository
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.melvoNia.MelvoNiaResponseModel
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class MelvoNiaViewModel (
    private val app: Application,
    private val melvoNiaUseCase: MelvoNiaRepository
) : AndroidViewModel(app) {
    private val _melvoNiaResponseLiveData = MutableLiveData<Resource<MelvoNiaResponseModel>>()
    /**
     * Exposed read-only so only this view model can post new values.
     */
    val melvoNiaResponseLiveData: LiveData<Resource<MelvoNiaResponseModel>> get() = _melvoNiaResponseLiveData

    /**
     * Set before getMelvoNiaDetails is called; the value is passed to the repository as it is,
     * null included.
     */
    var offerId : Int?= null
    var offerName : String ?= null

    /**
     * Runs on the IO dispatcher, so values go out through postValue rather than setValue; the job
     * ends when the view model's scope is cancelled.
     */
    fun getMelvoNiaDetails() = viewModelScope.launch(Dispatchers.IO){
        _melvoNiaResponseLiveData.postValue(Resource.Loading())
        try {
            if (KtxUtils.isNetworkAvailable(app)) {

                val apiResult = melvoNiaUseCase.getMelvoNiaResponse(offerId)
                when (apiResult) {
                    is ApiResult.ApiGenericError -> {

                        Logger.debug("MelvoNiaViewModel", " getPreferencesData() apiResult  :   $apiResult")
                        // Falls back to the generic message when the error carries no user
                        // message.
                        val errorMessage = apiResult.error?.userMessage ?: "Oops! Something went wrong"
                        val errorResponse = ErrorResponse(errorMessage)
                        _melvoNiaResponseLiveData.postValue(Resource.ApiError(errorResponse))
                    }
                    is ApiResult.ApiSuccess -> {
                        Logger.debug("MelvoNiaViewModel", "getPreferencesData()  Success  :  ${apiResult.value}")
                        _melvoNiaResponseLiveData.postValue(Resource.Success(apiResult.value))
                    }
                    else -> {}
                }
            } else {
                // Without a network the repository is not called and the same generic error is
                // posted.
                val errorResponse = ErrorResponse("Oops! Something went wrong")
                _melvoNiaResponseLiveData.postValue(Resource.ApiError(errorResponse))
            }
        } catch (e: Exception) {
            // Any exception from the network check or the repository call becomes the generic
            // error.
            val errorResponse = ErrorResponse("Oops! Something went wrong")
            _melvoNiaResponseLiveData.postValue(Resource.ApiError(errorResponse))
        }
    }
}
