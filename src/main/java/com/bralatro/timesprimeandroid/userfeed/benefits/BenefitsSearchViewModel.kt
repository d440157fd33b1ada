/*
 * Exposes the NPS feedback questionnaire from the use case as LiveData, and sends feedback answers
 * back through the same use case.
 */
package com.bralatro.timesprimeandroid.userfeed.benefits

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.domain.useCase.NpsFeedbackUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BenefitsSearchViewModel(
    private val app: Application,
    private var npsFeedbackusecase: NpsFeedbackUseCase
) : AndroidViewModel(app) {

    val primaryQuestionnaire: LiveData<Questionnaire> =
        npsFeedbackusecase.getNpsFeedbackQuestionnaire()

    /**
     * Runs on Dispatchers.IO in viewModelScope, so the send is cancelled when the view model is
     * cleared. The returned Job lets callers wait for it or cancel it.
     */
    fun sendAnswer(data: FeedbackAnswer): Job = viewModelScope.launch(Dispatchers.IO) {
        npsFeedbackusecase.sendAnswer(data)
    }
}
