/*
 * Holds a header, a sub-header and a CreditReportCta as a Parcelable data class that Gson fills
 * through the annotated backing fields. Getters replace missing values with empty strings or a
 * default CreditReportCta. writeToParcel and CREATOR must keep the same order: header, sub-header,
 * a 0/1 presence marker, then the call-to-action's own fields.
 */
package com.bralatro.timesprimeandroid.models.creditReport

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class PanDetails (
    @field:SerializedName("header")
    protected var _header: String? = null,

    @field:SerializedName("subHeader")
    protected var _subHeader: String? = null,

    @field:SerializedName("cta")
    protected var _cta: CreditReportCta? = null
) : Parcelable {
    val header: String
        get() = _header.orEmpty()

    val subHeader: String
        get() = _subHeader.orEmpty()

    /**
     * Each read while the field is null returns a newly constructed CreditReportCta built from its
     * no-argument constructor.
     */
    val cta: CreditReportCta
        get() = _cta ?: CreditReportCta()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_header)
        dest.writeString(_subHeader)
        // A 0 marks an absent call-to-action so that the reader can skip nested parsing; 1 means
        // its fields follow.
        if (_cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            _cta!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PanDetails> {
        override fun createFromParcel(parcel: Parcel): PanDetails {
            return PanDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CreditReportCta>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PanDetails?> {
            return arrayOfNulls(size)
        }
    }
}
