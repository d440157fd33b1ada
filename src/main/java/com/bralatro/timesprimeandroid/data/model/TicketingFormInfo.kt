/*
 * Holds a form's header, subheader, call-to-action label and optional list of field details, and
 * moves them through Android Parcels. writeToParcel writes the three strings and then the list,
 * and Creator.createFromParcel reads them in exactly that order, so the two methods must change
 * together.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

class TicketingFormInfo(
    var header: String?,
    var subHeader: String?,
    var ctaLabel: String?,
    var fieldDetails: ArrayList<FormFieldDetail>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(header)
        writeString(subHeader)
        writeString(ctaLabel)
        // Null marker, then size and items
        when (val details = fieldDetails) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(details.size)
                for (detail in details) {
                    // Each detail writes itself into this parcel, and FormFieldDetail.CREATOR
                    // reads it back once per counted item.
                    detail.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<TicketingFormInfo> {
        override fun createFromParcel(source: Parcel): TicketingFormInfo {
            val header = source.readString()
            val subHeader = source.readString()
            val ctaLabel = source.readString()
            val fieldDetails: ArrayList<FormFieldDetail>?
            if (source.readInt() == 0) {
                fieldDetails = null
            } else {
                val size = source.readInt()
                fieldDetails = ArrayList(size)
                repeat(size) {
                    fieldDetails.add(FormFieldDetail.CREATOR.createFromParcel(source))
                }
            }
            return TicketingFormInfo(header, subHeader, ctaLabel, fieldDetails)
        }

        override fun newArray(size: Int): Array<TicketingFormInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingFormInfo> = TicketingFormInfo.Creator()
    }
}
