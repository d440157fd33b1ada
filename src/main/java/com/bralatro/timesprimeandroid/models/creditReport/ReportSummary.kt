/*
 * ReportSummary holds a titled list of label, value and tooltip rows that Gson fills through the
 * SerializedName keys, with accessors that turn missing values into an empty string or list. Both
 * classes implement Parcelable by hand, so each writeToParcel and its matching private Parcel
 * constructor must keep the same field order. ReportSummary writes its header, then a presence
 * flag and size for the list, then delegates each row to ReportData, which writes its three
 * strings.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportSummary(
    @SerializedName("title") protected var _header: String? = null,
    @SerializedName("data") protected var _data: ArrayList<ReportData>? = null
) : Parcelable {

    /**
     * Each row is a BaseCreditReportItems whose view type lets a list renderer choose the summary
     * row layout.
     */
    data class ReportData(

        @SerializedName("label") protected var _label: String? = null,

        @SerializedName("value") protected var _value: String? = null,

        @SerializedName("tooltipText") protected var _hintText: String? = null
    ) : BaseCreditReportItems, Parcelable {
        /**
         * Declared in the body rather than the constructor, so it is neither parceled nor part of
         * equals or hashCode, and a row read from a Parcel starts as REPORT_SUMMARY again.
         */
        override var viewType: CreditObjectUiType = CreditObjectUiType.REPORT_SUMMARY

        val hintText: String
            get() = _hintText ?: ""
        val label: String
            get() = _label ?: ""
        val value: String
            get() = _value ?: ""

        /**
         * Reads label, value and hint in the order writeToParcel writes them, and a null that was
         * written comes back as null.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_label)
            parcel.writeString(_value)
            parcel.writeString(_hintText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReportData> {
            override fun createFromParcel(parcel: Parcel): ReportData {
                return ReportData(parcel)
            }

            override fun newArray(size: Int): Array<ReportData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * When _data is null this returns a new empty list on every call, so items added to it are not
     * kept.
     */
    val data: ArrayList<ReportData>
        get() = _data ?: ArrayList()
    val header: String
        get() = _header ?: ""

    // The list is preceded by a presence flag (0 = null) and its size
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read only after a flag of 1; for example, flag 1 and size 2 make the
            // loop read two rows in sequence.
            val size = parcel.readInt()
            ArrayList<ReportData>(size).apply {
                var i = 0
                while (i != size) {
                    add(ReportData.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_header)
        // Copying the var into a local lets Kotlin smart-cast it to non-null in the else branch.
        val list = _data
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object through the static CREATOR field to rebuild a ReportSummary
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReportSummary> {
        override fun createFromParcel(parcel: Parcel): ReportSummary {
            return ReportSummary(parcel)
        }

        override fun newArray(size: Int): Array<ReportSummary?> {
            return arrayOfNulls(size)
        }
    }
}
