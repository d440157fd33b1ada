/*
 * Holds the consent screen's texts, call-to-action and URL, parsed by Gson from the JSON keys
 * shown. Every field is nullable underneath, and each public getter swaps a missing value for an
 * empty string or a default CreditReportCta, so callers never see null.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ConsentDetails(
    @SerializedName("header")
    protected var _header: String? = null,
    @SerializedName("subHeader")
    protected var _subHeader: String? = null,
    @SerializedName("otpMessage")
    protected var _otpMessage: String? = null,
    @SerializedName("consentMessage")
    protected var _consentMessage: String? = null,
    @SerializedName("cta")
    protected var _cta: CreditReportCta? = null,
    @SerializedName("consentUrl")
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

    /**
     * While _cta is null, every read builds a new CreditReportCta, so two reads give different
     * objects.
     */
    val cta: CreditReportCta
        get() = _cta ?: CreditReportCta()

    val consentUrl: String
        get() = _consentUrl ?: ""
}
