/*
 * Describes one loan entry in the credit report list, tagged for display as CREDIT_REPORT_LOAN
 * through BaseCreditReportItems. Getters replace null raw fields with empty strings. writeToParcel
 * writes the seven raw strings in constructor order, and CREATOR reads them back in that same
 * order.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditReportLoanDetails (
    @SerializedName("bankName")
    protected var _bankName: String? = null,
    @SerializedName("label")
    protected var _label: String? = null,
    @SerializedName("type")
    protected var _productType: String? = null,
    @SerializedName("icon")
    protected var _icon: String? = null,
    @SerializedName("status")
    protected var _status: String? = null,
    @SerializedName("disbursedAmount")
    protected var _amount: String? = null,
    @SerializedName("hexCode")
    protected var _hexColorCode: String? = null
) : BaseCreditReportItems, Parcelable {

    /**
     * viewType is not a constructor property, so it is not parcelled; an instance built by
     * createFromParcel gets this initializer value again.
     */
    override var viewType: CreditObjectUiType = CreditObjectUiType.CREDIT_REPORT_LOAN

    /**
     * The match ignores case, so "Active" and "ACTIVE" both count, and a null status gives false.
     */
    val isActive
        get() = _status?.equals("active", ignoreCase = true) ?: false

    /**
     * Exposes the JSON "label" field under this name.
     */
    val accountNumber
        get() = _label ?: ""

    /**
     * Backed by the JSON "type" field.
     */
    val loanType
        get() = _productType ?: ""

    val bankName
        get() = _bankName ?: ""

    val hexColorCode
        get() = _hexColorCode ?: ""

    val icon
        get() = _icon ?: ""

    val status
        get() = _status ?: ""

    val disbursedAmount
        get() = _amount ?: ""


    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null and readString returns it as null, so absent fields survive the
     * round trip. Swapping any two writes here without changing the reads would shift every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_bankName)
        parcel.writeString(_label)
        parcel.writeString(_productType)
        parcel.writeString(_icon)
        parcel.writeString(_status)
        parcel.writeString(_amount)
        parcel.writeString(_hexColorCode)
    }

    companion object CREATOR : Parcelable.Creator<CreditReportLoanDetails> {
        override fun createFromParcel(parcel: Parcel): CreditReportLoanDetails {
            return CreditReportLoanDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreditReportLoanDetails?> {
            return arrayOfNulls(size)
        }
    }
}
