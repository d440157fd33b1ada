/*
 * Holds a system error code string for an invalid coupon.
 */
package com.bralatro.timesprimeandroid.constants

object SystemErrorCode {
    val TP_INVALID_COUPON = "TP-1002"
}
