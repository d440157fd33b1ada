/*
 * Delegates NPS questionnaire work to NpsManager rather than the API service: loading a
 * questionnaire, submitting an answer and getting an updated questionnaire after an answer. The
 * first two methods are suspend, while getUpdatedQuestionnaire is a plain call.
 */
package app.usecase

import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.data.model.AnswerResponse
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import com.bralatro.timesprimeandroid.utils.NpsManager

class NpsQuestionnaireUseCase(private val npsManager: NpsManager) {

    suspend fun execute(
        request: HashMap<String, String>,
        questionnaireModel: Questionnaire?
    ): ApiResult<QuestionnaireModel> {
        return npsManager.getQuestionaire(request, questionnaireModel)
    }

    suspend fun executeAnswer(
        answer: FeedbackAnswer,
        onFailedAttempts: (Int, Int, Int) -> Unit
    ): ApiResult<AnswerResponse> {
        return npsManager.answerQuestion(answer, onFailedAttempts)
    }

    fun getUpdatedQuestionnaire(feedbackAnswer: FeedbackAnswer): ApiResult<QuestionnaireModel> {
        return npsManager.getUpdatedQuestionaire(feedbackAnswer)
    }

}
