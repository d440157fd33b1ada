/*
 * Holds a call-to-action that Gson reads from the JSON keys "label" and "actionType", and exposes
 * it as a non-null label and a typed action enum, so it can be passed between Android components
 * as a Parcelable.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreditReportCta (
    @SerializedName("label") protected var _label:String? = null,
    @SerializedName("actionType") protected var _action:String? = null): Parcelable
{

    enum class CreditScoreCtaAction(val type:String)
    {
        REFRESH_CREDIT_REPORT("REFRESH_CREDIT_REPORT"),
        GET_CREDIT_REPORT("GET_CREDIT_REPORT"),
        GET_USER_CONSENT("GET_USER_CONSENT"),
        COLLECT_PAN("COLLECT_PAN"),
        CREDIT_REPORT_DETAIL("CREDIT_REPORT_DETAIL"),
        FETCH_CREDIT_REPORT("FETCH_CREDIT_REPORT"),
        SEND_OTP("SEND_OTP"),
        VERIFY_OTP("VERIFY_OTP"),
        RESEND_OTP("RESEND_OTP"),
        DEFAULT("DEFAULT");

        companion object {
            // Unknown keys fall back to DEFAULT
            fun getAction(key:String): CreditScoreCtaAction = try
            {
                // The first call throws when no entry's type matches the key exactly, so a
                // differently cased string such as "send_otp" is caught and returns DEFAULT.
                values().first { it.type == key }
            }
            catch (ex:Exception)
            {
                DEFAULT
            }
        }
    }

    // A null actionType skips the lookup and gives DEFAULT; any other string goes through
    // getAction.
    val action:CreditScoreCtaAction get() = _action?.let { CreditScoreCtaAction.getAction( it) } ?: CreditScoreCtaAction.DEFAULT
    val label:String get() = _label ?: ""
}
