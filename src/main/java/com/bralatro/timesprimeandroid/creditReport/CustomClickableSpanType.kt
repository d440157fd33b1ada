/*
 * Enum of clickable span kinds; its single entry's type string equals its name.
 */
package com.bralatro.timesprimeandroid.creditReport

enum class CustomClickableSpanType(val type: String) {
    CREDIT_REPORT_CLICKABLE_CONSENT ("CREDIT_REPORT_CLICKABLE_CONSENT"),
}
