/*
 * Callback that writes one fixed debug line when invoked; the retry count passed in is not logged.
 */
package com.bralatro.timesprimeandroid.userfeed

internal object FeedbackAnswerFailedLogger : (Int?) -> Unit {
    override fun invoke(retryAttempts: Int?) {
        logging.Logger.debug(
            "UserFeedActivity",
            "retryAttemptsLv adding log "
        )
    }
}
