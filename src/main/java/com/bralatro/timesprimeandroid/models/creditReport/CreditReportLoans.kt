/*
 * Groups a titled list of loans, with the title and the list defaulting to empty when absent.
 * Parcelling writes the title, a presence flag, the loan count, and then each loan's own encoding.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditReportLoans(
    @SerializedName("title")
    protected var _title: String? = null,
    @SerializedName("data")
    protected var _loanData: ArrayList<CreditReportLoanDetails>? = null
) : Parcelable {

    val title
        get() = _title ?: ""

    /**
     * When _loanData is null, each call returns a new empty list, so adding to it does not change
     * this object.
     */
    val loanData
        get() = _loanData ?: arrayListOf()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two loans write the title, then 1, then 2, then each loan's seven strings; a
     * null list writes only the title and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_title)
        if (_loanData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_loanData!!.size)
            _loanData!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditReportLoans> {
        override fun createFromParcel(parcel: Parcel): CreditReportLoans {
            return CreditReportLoans(
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<CreditReportLoanDetails>().also { arrayList ->
                    (0 until parcel.readInt()).forEach { _ ->
                        arrayList.add(CreditReportLoanDetails.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CreditReportLoans?> {
            return arrayOfNulls(size)
        }
    }
}
