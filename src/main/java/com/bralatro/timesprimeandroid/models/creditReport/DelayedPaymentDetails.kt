/*
 * Holds one delayed-payment entry of a credit report. Gson fills its three nullable backing
 * strings from JSON, and the getters expose them as non-null values. To move it between Android
 * components, the three strings are written to a Parcel and read back in the same order.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DelayedPaymentDetails(
    @SerializedName("header")
    protected var _header: String? = null,

    @SerializedName("logo")
    protected var _logo: String? = null,

    @SerializedName("details")
    protected var _detail: String? = null,
) : Parcelable, BaseCreditReportItems {
    /**
     * This label is not written to the parcel, so a copy rebuilt by createFromParcel always starts
     * with an empty label.
     */
    var itemLabel: String = ""
    override var viewType: CreditObjectUiType = CreditObjectUiType.DELAYED_PAYMENT
    /**
     * Each getter turns a missing JSON value into an empty string, so callers never get null.
     */
    val header: String
        get() = _header ?: ""

    val icon: String
        get() = _logo ?: ""

    val details: String
        get() = _detail ?: ""

    /**
     * The write order of header, logo and details must match the three readString calls in
     * CREATOR. viewType is not written, so a rebuilt copy takes its declared default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_header)
        parcel.writeString(_logo)
        parcel.writeString(_detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DelayedPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): DelayedPaymentDetails {
            return DelayedPaymentDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DelayedPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

}
