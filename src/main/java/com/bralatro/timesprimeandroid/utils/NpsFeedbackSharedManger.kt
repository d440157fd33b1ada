/*
 * Sends NPS feedback answers to the server with retries and hands the prime questionnaire to
 * observers. answerQuestion first moves the answer's questionnaire to its next question. It then
 * queues the answer in a shared pending list and posts the whole list through retryIO. Only
 * answers in a batch the server confirms with a "SUCCESS" status are taken off the list.
 * setPrimeQuestinnaire posts a questionnaire only while npsBottomSheetDisplayed is false.
 */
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

class NpsFeedbackSharedManger (
    val bralaTroRepository: BralaTroApiService,
) {

    /**
     * Set by the first setPrimeQuestinnaire call. Since it is public, callers may clear it to let
     * another questionnaire be posted.
     */
    var npsBottomSheetDisplayed = false
    /**
     * Answers not yet confirmed by the server. Access is locked on the list itself because
     * answerQuestion runs on IO threads. Each request resends every answer still pending.
     */
    private val pendingAnswers = mutableListOf<FeedbackAnswer>()

    /**
     * Questionnaires keyed by the id of the answer given to them
     */
    private var questionnaireMap: MutableMap<String, QuestionnaireModel> = mutableMapOf()

    var primeQuestionnaire = SingleEventLiveData<Questionnaire>()

    /**
     * Moves the answer's questionnaire on to the answer's next question
     */
    private fun markAnswerSuccessInQuestionnaire(feedbackAnswer: FeedbackAnswer) {
        // An answer whose id has no mapped questionnaire changes nothing here.
        val question = questionnaireMap[feedbackAnswer.id]?.questionnaire
        question?.currentQuestionId = feedbackAnswer.nextQtionId
    }


    /**
     * Calls [block] with exponential backoff until it returns a success; the result of the
     * last attempt is returned as it is
     */
    private suspend fun <T> retryIO(
        times: Int = Int.MAX_VALUE,
        initialDelay: Long = 3000L, // 3 seconds
        maxDelay: Long = 24000L,    // 24 seconds
        factor: Double = 2.0,
        block: suspend (Int, Int) -> ApiResult<T>
    ): ApiResult<T> {
        var currentDelay = initialDelay
        var answerFailedAttempts = 0
        var answerRetryLogCall = 0
        // With times = 5, attempts 1 to 4 are each followed by a wait of 3000, 6000, 12000 and
        // 24000 ms, capped at maxDelay. The fifth attempt runs after 45 s in all. The block
        // receives counts 0 to 4.
        repeat(times - 1) {
            Logger.debug("CALLING ANSWER_FAILED $answerFailedAttempts")
            with(block(answerFailedAttempts, answerRetryLogCall)) {
                if (this is ApiResult.ApiSuccess) {
                    answerFailedAttempts = 0; answerRetryLogCall = 0
                    return this
                }
                answerFailedAttempts++; answerRetryLogCall++
            }

            Logger.debug("CALLING ANSWER $currentDelay")
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // This final attempt skips the success check. Its result, success or failure, goes
        // straight back to the caller.
        return block(answerFailedAttempts, answerRetryLogCall)
    }

    suspend fun answerQuestion(
        answer: FeedbackAnswer, onFailedAttempts: (Int, Int, Int) -> Unit,
        onSuccess: () -> Unit
    ): ApiResult<AnswerResponse> = withContext(Dispatchers.IO) {
        // The questionnaire advances before the server has confirmed the answer.
        markAnswerSuccessInQuestionnaire(answer)

        synchronized(pendingAnswers) {
            // contains uses equals, so resubmitting an equal answer does not add it to the batch
            // twice.
            if (!pendingAnswers.contains(answer)) {
                pendingAnswers.add(answer)
            }
        }

        var sentAnswers = listOf<FeedbackAnswer>()
        val questionResponse = retryIO(
            times = 5,
        ) { failedAttempts, retryLogAttempts ->
            onFailedAttempts(failedAttempts, retryLogAttempts, pendingAnswers.size)
            Logger.debug("CALLING ANSWER LOG")
            val apiMethod = DataUtils.getApiUrl(
                "sendFeedbackAnswer",
                UrlConstants.GW_NC_BASE_URL + "prime/prime/feedback"
            )
            val headerMap = DataUtils.getInstance().getQueryMapIfEligible(
                "sendFeedbackAnswer",
                true
            )
            // A snapshot is taken under the lock. Answers added by another call during the request
            // are then not removed afterwards without having been sent.
            sentAnswers = synchronized(pendingAnswers) { pendingAnswers.toList() }
            val body = DataUtils.getInstance().getRequestForAnswerQuestion(sentAnswers)
            bralaTroRepository.postQuestionnaire(
                apiMethod, body,
                headerMap
            )
        }
        if (questionResponse is ApiResult.ApiSuccess) {
            // A successful call whose status is not "SUCCESS" leaves the answers pending for the
            // next call to resend.
            if (questionResponse.value.status == "SUCCESS") {
                onSuccess()
                synchronized(pendingAnswers) { pendingAnswers.removeAll(sentAnswers) }
            }
        } else {
            if (questionResponse is ApiResult.ApiGenericError) {
            }
        }
        return@withContext questionResponse
    }

    fun setPrimeQuestinnaire(primeQuestionnaire: Questionnaire?) {
        // While the flag is set, later calls are ignored. A null questionnaire is posted as given.
        if (!npsBottomSheetDisplayed) {
            npsBottomSheetDisplayed = true
            this.primeQuestionnaire.postValue(primeQuestionnaire)
        }
    }
    }
