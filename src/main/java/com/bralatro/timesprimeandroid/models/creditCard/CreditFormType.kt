/*
 * Maps a server form-type string to a credit form step and its preference key; score details and
 * OTP verification share SCORE_PREF.
 */
package com.bralatro.timesprimeandroid.models.creditCard

enum class CreditFormType(val type: String, val prefKey: String) {
    QUICK_TIP("QUICK_TIP", "QUICK_TIP_PREF"),
    CREDIT_SCORE_DETAILS("SCORE", "SCORE_PREF"),
    CREDIT_VERIFY_OTP("VERIFY_OTP", "SCORE_PREF"),
    PROFILE_DETAILS("PROFILE", "PROFILE_PREF"),
    EMPLOYMENT_DETAILS("EMPLOYMENT", "EMPLOYMENT_PREF"),
    NA("NA", "NA");
    companion object {
        /**
         * When nothing matches, first throws, and the catch turns that into NA.
         */
        fun getCreditFormTabType(typeStr: String): CreditFormType {
            return try {
                values().first { it.type == typeStr }
            } catch (e: Exception) {
                NA
            }
        }
    }
}
