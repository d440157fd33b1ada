/*
 * Describes a payment failure by its type, with a log message that defaults to empty and optional
 * untyped metadata.
 */
package com.bralatro.timesprimeandroid.models.paymentManager

data class PaymentFailureCallbackModel(val type: FailureType, val logMsg: String = "", val metaData: Any? = null) {

    enum class FailureType {
        TIMER_FINISHED,
        GPB_TERRIBLE_FAILURE,
        GPB_NON_RECOVERABLE_FAILURE,
        GPB_RECOVERABLE_FAILURE,
        GPB_FAIL_GRACEFULLY,
        GPB_TRANSACTION_PENDING
    }
}
