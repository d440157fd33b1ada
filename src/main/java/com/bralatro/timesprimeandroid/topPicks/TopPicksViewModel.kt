/*
 * Gives the top-picks screen the NPS questionnaire and a way to submit answers, both through
 * NpsFeedbackUseCase. The questionnaire LiveData is fetched once, when the ViewModel is
 * constructed. Answers are sent on the IO dispatcher in viewModelScope, so the work is cancelled
 * when the ViewModel is cleared. The returned Job lets a caller join or cancel the send.
 */
package com.bralatro.timesprimeandroid.topPicks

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

 class TopPicksViewModel(private val app: Application,
                         private val npsFeedbackusecase: NpsFeedbackUseCase) : AndroidViewModel(app) {
    val primaryQuestionnaire: LiveData<Questionnaire> = npsFeedbackusecase.getNpsFeedbackQuestionnaire()
fun sendAnswer(data: FeedbackAnswer): Job = viewModelScope.launch(Dispatchers.IO) {
        npsFeedbackusecase.sendAnswer(data)
    }}
