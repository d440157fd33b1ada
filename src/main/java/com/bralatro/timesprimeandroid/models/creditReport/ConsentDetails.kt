package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every getter here is non-null: a missing value reads as an empty string, and a missing cta reads
 * as a new default CreditReportCta on each access.
 */
@Parcelize
data class ConsentDetails(
    @c_2("header")
    protected var _header: String? = null,
    @c_2("subHeader")
    protected var _subHeader: String? = null,
    @c_2("otpMessage")
    protected var _otpMessage: String? = null,
    @c_2("consentMessage")
    protected var _consentMessage: String? = null,
    @c_2("cta")
    protected var _cta: CreditReportCta? = null,
    @c_2("consentUrl")
    protected var _consentUrl: String? = null
) : Parcelable {

    val header: String
        get() = _header ?: ""

    val subHeader: String
        get() = _subHeader ?: ""

    val otpMessage: String
        get() = _otpMessage ?: ""

    val consentMessage: String
        get() = _consentMessage ?: ""

    val cta: CreditReportCta
        get() = _cta ?: CreditReportCta()

    val consentUrl: String
        get() = _consentUrl ?: ""
}
