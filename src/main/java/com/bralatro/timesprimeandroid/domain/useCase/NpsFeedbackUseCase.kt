/*
 * Wraps NpsFeedbackSharedManger to post feedback answers and to expose its questionnaire LiveData.
 * sendAnswer turns the manager's first callback into a thank-you flag that the UI can observe.
 */
package com.bralatro.timesprimeandroid.domain.useCase

import androidx.lifecycle.MutableLiveData
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.AnswerResponse
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger

class NpsFeedbackUseCase(private val npsSharedManger: NpsFeedbackSharedManger) {

    /**
     * Only sendAnswer's callback writes this. It uses postValue, so the write may happen off the
     * main thread.
     */
    var showThankyouBottomSheet: MutableLiveData<Boolean> = MutableLiveData()

    suspend fun executeAnswer(
        answer: FeedbackAnswer,
        onFailedAttempts: (Int, Int, Int) -> Unit,
        onSuccess : () -> Unit
    ): ApiResult<AnswerResponse>{
        return npsSharedManger.answerQuestion(answer,onFailedAttempts,onSuccess)
    }

    fun getNpsFeedbackQuestionnaire(): MutableLiveData<Questionnaire> {
        // This returns the manager's own LiveData instance, so observers see the manager's
        // updates.
        return npsSharedManger.primeQuestionnaire
    }

    suspend fun sendAnswer(answer: FeedbackAnswer){
        // The flag is true only when the first argument equals 1; the other two arguments are
        // ignored, the success callback does nothing, and the returned ApiResult is discarded.
        executeAnswer(answer, { cancelEvent, dismissEvent, hideEvent ->
            if (cancelEvent == 1)
                showThankyouBottomSheet.postValue(true)
            else
                showThankyouBottomSheet.postValue(false)
        }, {})
    }
}
