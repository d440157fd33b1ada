/*
 * Holds HTTP content types, status codes, the refresh-token key and a timeout limit.
 */
package com.bralatro.timesprimeandroid.constants

val CONTENT_TYPE_APPLICATION_JSON = "application/json; charset=UTF-8"
val CONTENT_TYPE_TEXT = "text/plain;charset=UTF-8"
val UNAUTHORIZED = 401
val POST = "POST"
val KEY_REFRESH_TOKEN = "refreshToken"

const val TIME_OUT_LIMIT = 90L
val STATUS_CODE_TP400 = 400
val STATUS_CODE_TP500 = 500
