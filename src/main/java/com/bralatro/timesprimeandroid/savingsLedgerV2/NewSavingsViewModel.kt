package com.bralatro.timesprimeandroid.savingsLedgerV2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.domain.useCase.NpsFeedbackUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exposes an NPS feedback questionnaire and forwards feedback answers to NpsFeedbackUseCase. The
 * questionnaire LiveData is taken once in init, so every observer shares that one instance.
 * sourceOrigin is a plain string that starts empty.
 */
class NewSavingsViewModel(private val app: Application, private val npsFeedbackusecase: NpsFeedbackUseCase) : AndroidViewModel(app) {

    val primaryQuestionnaire: MutableLiveData<Questionnaire>
    var sourceOrigin: String = ""

    init {
        primaryQuestionnaire = npsFeedbackusecase.getNpsFeedbackQuestionnaire()
    }

    /**
     * The call is fire-and-forget: no result or failure is reported back. The coroutine is
     * cancelled along with viewModelScope.
     */
    fun sendAnswer(data: FeedbackAnswer) = viewModelScope.launch(Dispatchers.IO) {
        npsFeedbackusecase.sendAnswer(data)
    }
}
