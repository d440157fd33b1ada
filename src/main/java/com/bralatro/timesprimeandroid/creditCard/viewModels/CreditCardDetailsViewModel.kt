/*
 * Loads one credit card's details on a background coroutine and publishes Loading, then Success or
 * ApiError, through cardDetails. fetchCardDetails passes the card id and an entry point to the use
 * case. It maps offline state, API errors, successes and thrown exceptions to Resource values that
 * observers of cardDetails react to.
 */
package com.bralatro.timesprimeandroid.creditCard.viewModels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.resource.ApiResult
import app.data.resource.Resource
import app.usecase.CreditCardFlowUseCase
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.creditCard.TpCreditCardFlowActivity
import com.bralatro.timesprimeandroid.data.model.ErrorResponse
import com.bralatro.timesprimeandroid.models.creditCard.FetchCardDetailResponse
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class CreditCardDetailsViewModel(private val app: Application, private val creditCardFlowUseCase: CreditCardFlowUseCase) : BaseViewModel(app) {
    /**
     * Neither read nor written inside this class; it only holds a card id between callers.
     */
    var selectedCardId=""
    private val _cardDetails = MutableLiveData<Resource<FetchCardDetailResponse>>()
    /**
     * The getter returns the MutableLiveData itself, so outside code can also post into it.
     */
    val cardDetails: MutableLiveData<Resource<FetchCardDetailResponse>>
        get() = _cardDetails

    /**
     * entryPoint defaults to APIEntryPoint.NA when a caller does not supply one and is handed
     * unchanged to the use case.
     */
    fun fetchCardDetails(cardId: String, entryPoint: TpCreditCardFlowActivity.APIEntryPoint = TpCreditCardFlowActivity.APIEntryPoint.NA) = viewModelScope.launch(Dispatchers.IO) {
        _cardDetails.postValue(Resource.Loading())
        try {
            // Offline posts the literal "INTERNET_LOST" message and returns before any request is
            // made.
            if (!KtxUtils.isNetworkAvailable(app)) {
                _cardDetails.postValue(Resource.ApiError(ErrorResponse("INTERNET_LOST")))
                return@launch
            }
            val response = creditCardFlowUseCase.fetchCardDetails(cardId, entryPoint)
            if (response is ApiResult.ApiGenericError) {
                    // Log text says fetchCreditCards although this path fetches a single card's
                    // details.
                    Logger.debug(TAG, " fetchCreditCards() apiResult : "+ response)
                    _cardDetails.postValue(Resource.ApiError(ErrorResponse(response.error?.userMessage?:"Oops! Something went wrong")))
            } else if (response is ApiResult.ApiSuccess) {
                Logger.debug(TAG, "fetchCreditCards()  Success  :  ${response.value}")
                _cardDetails.postValue(Resource.Success(response.value))
            }
        } catch (e: Exception) {
            // Exceptions from the network check or the use case become a generic ApiError.
            _cardDetails.postValue(Resource.ApiError(ErrorResponse("Oops! Something went wrong")))
        }
    }
}
