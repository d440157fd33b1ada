package com.bralatro.timesprimeandroid.utils

import api.BralaTroApiService
import app.data.resource.ApiResult
import com.bralatro.timesprimeandroid.constants.UrlConstants
import com.bralatro.timesprimeandroid.data.model.AnswerResponse
import com.bralatro.timesprimeandroid.data.model.FeedbackAnswer
import com.bralatro.timesprimeandroid.data.model.Questionnaire
import com.bralatro.timesprimeandroid.data.model.QuestionnaireModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

class NpsManager(
    private val bralaTroRepository: BralaTroApiService
) {
    private var questionnaireMap = mutableMapOf<String, QuestionnaireModel>()

     /**
      * Answers sent but not yet confirmed by the server with status "SUCCESS".
      */
     private val pendingAnswers = mutableListOf<FeedbackAnswer>()


    /**
     * Handles UI update on the current Question which user has just answered.
     *
     * @param feedbackAnswer The FeedbackAnswer object representing the user's answer.
     */
    private fun markAnswerSuccessInQuestionnaire(feedbackAnswer: FeedbackAnswer) {
        // This does nothing when no model for this id is cached or its questionnaire is null.
        questionnaireMap[feedbackAnswer.id]?.questionnaire?.currentQuestionId = feedbackAnswer.nextQtionId
    }


    /**
     *
    Retries an I/O operation up to a specified number of times with an initial delay and exponential backoff.

    This function is generic over any suspending function that takes `failedAttempts` and `retryAttempts` as parameters and returns an `ApiResult`

    @param times The number of times to retry the operation (default is Int.MAX_VALUE).
    @param initialDelay The initial delay before the first retry (default is 3000 ms).
    @param maxDelay The maximum delay between retries (default is 24000 ms).
    @param factor The multiplier for the exponential backoff (default is 2.0).
    @param block The suspending function to be executed with 2 params failedAttempts, retryAttempts and on success reset to 0
    return All params will returned as 0 for successful cases only
    @return An ApiResult representing the result of the operation.
     */
    private suspend fun <T> retryIO(
        times: Int = Int.MAX_VALUE,
        initialDelay: Long = 3000,
        maxDelay: Long = 8*3000 ,
        factor: Double = 2.0,
        block: suspend (failedAttempts: Int, retryAttempts: Int) -> ApiResult<T>
    ): ApiResult<T> {
        var retryAttempts = 0
        var failedAttempts = 0
        var currentDelay = initialDelay
        // With times = 5 this runs four attempts here plus one final call, so five in all. The
        // waits after the failures are 3000, 6000, 12000 and 24000 ms, the last capped at
        // maxDelay. No wait follows the final call.
        repeat(times - 1) { retryAttempt ->
            Logger.debug("CALLING ANSWER_FAILED $failedAttempts")
            // Counters are zero on the first call and rise by one after each failure.
            val result = block(failedAttempts, retryAttempts)
            if (result is ApiResult.ApiSuccess) {
                // Reset failedAttempts and retryAttempts to 0 on success
                failedAttempts = 0
                retryAttempts = 0
                return result
            } else {
                // Increment failedAttempts and retryAttempts on failure
                failedAttempts++
                retryAttempts++
                // Delay before the next attempt
               Logger.debug("CALLING ANSWER $currentDelay")
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
        }
        // Execute the block one last time and return the result
        return block(failedAttempts, retryAttempts)
    }

    /**
     * Sends the user's answer to the server with retries.
     *
     * @param answer The FeedbackAnswer object representing the user's answer.
     *@param onFailedAttempts Callback for handling failed attempts.
     *        Invoked during each retry attempt, providing the current failedAttempts, retryAttempts and the number of pending answers.
     *@return The server's response as an ApiResult of AnswerResponse.
     */
    suspend fun answerQuestion(
        answer: FeedbackAnswer,
        onFailedAttempts: (failedAttempts: Int, retryAttempts: Int, answerCount: Int) -> Unit
    ): ApiResult<AnswerResponse> {
        return withContext(Dispatchers.IO) {
            // This advances the cached questionnaire before the send, so the UI moves on even if
            // every attempt fails.
            markAnswerSuccessInQuestionnaire(answer)
            // Duplicates are skipped by equality, so re-answering with an equal object does not
            // queue it twice.
            synchronized(pendingAnswers) {
                if (!pendingAnswers.contains(answer))
                    pendingAnswers.add(answer)
            }

            var sentAnswers = listOf<FeedbackAnswer>()
            val result = retryIO(times = 5) { failedAttempts, retryAttempts ->
                onFailedAttempts(failedAttempts, retryAttempts, pendingAnswers.size)
                Logger.debug("CALLING ANSWER LOG")

                val bffBaseUrl = UrlConstants.GW_NC_BASE_URL + "prime/prime/feedback"
                val url = DataUtils.getApiUrl("sendFeedbackAnswer", bffBaseUrl)
                val queryMap = DataUtils.getInstance().getQueryMapIfEligible("sendFeedbackAnswer", true)

                // The request is rebuilt on each attempt from a snapshot of every pending answer.
                // Answers queued by a concurrent call before the snapshot are sent in the same batch.
                sentAnswers = synchronized(pendingAnswers) { pendingAnswers.toList() }
                val requestForAnswerQuestion = DataUtils.getInstance().getRequestForAnswerQuestion(sentAnswers)

                bralaTroRepository.postQuestionnaire(url, requestForAnswerQuestion, queryMap)
            }
            when (result) {
                is ApiResult.ApiSuccess -> {
                    // The answers sent are removed only when the server status is "SUCCESS"; answers
                    // queued since stay. Otherwise they stay queued and are resent with the next answer.
                    if (result.value.status == "SUCCESS") {
                        synchronized(pendingAnswers) { pendingAnswers.removeAll(sentAnswers) }
                    }
                }
                is ApiResult.ApiGenericError -> {

                }

                else -> {}
            }
            result
        }
    }

    /**
     * Retrieves the questionnaire from the server.
     *
     * @param questionnaire The questionnaire to be retrieved  (if necessary) after user has answered
     * @param request  Contains the info required for any API call
     * @return The server's response as an ApiResult of QuestionnaireModel.
     */
    suspend fun getQuestionaire(
        request: HashMap<String, String>,
        questionnaire: Questionnaire? = null,
    ) :ApiResult<QuestionnaireModel> {
        val result: ApiResult<QuestionnaireModel>
        // A null questionnaire means the first question is fetched and the cache is not consulted.
        if (questionnaire == null) { // get first question
            val bffBaseUrl = UrlConstants.GW_NC_BASE_URL + "prime/prime/feedback"
            val url = DataUtils.getApiUrl("getFeedbackQuestion", bffBaseUrl)
            result = bralaTroRepository.getQuestionnaire(url, request)
        } else {
            questionnaire.nextQuestionnaireId ?: return ApiResult.ApiErrorString("Oops! Something went wrong") // there is no next Question

            // Cached models are returned without a network call.
            if (questionnaireMap.containsKey(questionnaire.nextQuestionnaireId)) { // already has next question

                return ApiResult.ApiSuccess(questionnaireMap.getValue(questionnaire.nextQuestionnaireId!!))
            }

            val bffBaseUrl = UrlConstants.GW_NC_BASE_URL + "prime/prime/feedback/${questionnaire.nextQuestionnaireId}"
            val url = DataUtils.getApiUrl("feedback", bffBaseUrl)
            result = bralaTroRepository.getQuestionnaireById(url, request)
        }
        if (result is ApiResult.ApiSuccess) // successful API call
        { // set by qid
            // Responses without a questionnaire id are returned but never cached, so they cannot
            // be found by later lookups.
            result.value.questionnaire?.id?.let {
                questionnaireMap[it] = result.value
            }

        }
        return result

    }

     fun getUpdatedQuestionaire(feedbackAnswer: FeedbackAnswer) : ApiResult<QuestionnaireModel> {
        Logger.error("NPS getUpdatedQuestionaire feedbackAnswer " + feedbackAnswer)
        val questionnaireModel=  getUpdatedQuestionnaire(feedbackAnswer)

        Logger.error("NPS getUpdatedQuestionaire questionnaireModel " + questionnaireModel)

        // A missing cache entry is reported as an error, not as null.
        return if (questionnaireModel != null)  ApiResult.ApiSuccess(questionnaireModel) else  ApiResult.ApiErrorString("Oops! Something went wrong")
    }

    /**
     * Retrieves the updated questionnaire from the map.
     *
     * @param feedbackAnswer The FeedbackAnswer object representing the user's answer.
     * @return The updated questionnaire.
     */
    fun getUpdatedQuestionnaire(feedbackAnswer: FeedbackAnswer): QuestionnaireModel? {
       return questionnaireMap[feedbackAnswer.id]
    }

}
