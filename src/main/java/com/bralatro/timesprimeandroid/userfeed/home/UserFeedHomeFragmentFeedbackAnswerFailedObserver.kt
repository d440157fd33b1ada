/*
 * Reports a failed feedback answer to Crashlytics as a Throwable whose message is the retry count,
 * or "null" when the count is absent.
 */
package com.bralatro.timesprimeandroid.userfeed.home

import com.google.firebase.crashlytics.FirebaseCrashlytics

object UserFeedHomeFragmentFeedbackAnswerFailedObserver : (Int?) -> Unit {
    override fun invoke(retryAttempts: Int?) {
        FirebaseCrashlytics.getInstance()
            .recordException(Throwable(retryAttempts.toString()))
    }
}
