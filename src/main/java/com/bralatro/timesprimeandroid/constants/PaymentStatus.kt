/*
 * The three states a payment can end in: success, pending or failure.
 */
package com.bralatro.timesprimeandroid.constants

enum class PaymentStatus {
    PAYMENT_SUCCESS,
    PAYMENT_PENDING,
    PAYMENT_FAILURE
}
