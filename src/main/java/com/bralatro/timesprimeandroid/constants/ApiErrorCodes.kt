package com.bralatro.timesprimeandroid.constants

object ApiErrorCodes {
/*++++++++++++++++++++++ JWT SPECIFIC ERROR CODES ++++++++++++++++++++++*/
val TPJWT401 = "TPJWT401"
val TPJWT412 = "TPJWT412"
val TPJWT400 = "TPJWT400"

/**
 * The 401 and 400 values repeat UNAUTHORIZED and STATUS_CODE_TP400 from NetworkConstant.
 */
val HTTP_STATUSCODE_412 = 412
val HTTP_STATUSCODE_401 = 401
val HTTP_STATUSCODE_400 = 400
/*-------------------- JWT SPECIFIC ERROR CODES --------------------*/

/*++++++++++++++++++++++ TP SPECIFIC ERROR CODES ++++++++++++++++++++++*/
val TP400 = "TP400"
val TP401 = "TP401"
val TP500 = "TP500"

/**
 * 429 is the standard HTTP Too Many Requests status.
 */
val HTTP_STATUSCODE_TOO_MANY_REQUEST = 429
/*-------------------- TP SPECIFIC ERROR CODES --------------------*/
}
