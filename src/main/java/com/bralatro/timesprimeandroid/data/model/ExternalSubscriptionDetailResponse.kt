/*
 * Moves subscription detail data in and out of an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and the CREATOR's createFromParcel reads them back in the same order, since
 * Kotlin evaluates constructor arguments left to right. Nullable Int, Long and CtaDetails values
 * get an int presence marker first. Strings rely on Parcel's own null handling, and plan details
 * are written with no marker. Any field that is added, removed or moved must be changed on both
 * sides at once.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ExternalSubscriptionDetailResponse constructor(
    var id: Int?,var title: String?,
    var subTitle: String?, var logo: String?, var bgColor: String?,
    var planBgColor: String?, var deleteLabel: String?, var billedCycleLabel: String?,
    var lastBillingLabel: String?, var nextBillingLabel: String?, var deleteDisclaimer: String?,
    var planDetails: SubscriptionPlanDetails,var cta: CtaDetails ?,var startDate: Long?,var endDate: Long?) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ExternalSubscriptionDetailResponse> {
            // Each marker decides whether the next value is read. For example, a leading 0 gives a
            // null id and the next read is the title string, while 1 followed by 42 gives id 42.
            override fun createFromParcel(source: Parcel): ExternalSubscriptionDetailResponse = ExternalSubscriptionDetailResponse(
                    if(source.readInt()==0)null else source.readInt(),
                    source.readString(),source.readString(),source.readString(),source.readString()
                    ,source.readString(),source.readString(),source.readString(),source.readString(),
                    source.readString(),source.readString()
                ,parcelableCreator<SubscriptionPlanDetails>().createFromParcel(source),
                    if(source.readInt()==0)null else CtaDetails.CREATOR.createFromParcel(source),
                    if(source.readInt()==0)null else source.readLong(),
                    if(source.readInt()==0)null else source.readLong())

            override fun newArray(size: Int): Array<ExternalSubscriptionDetailResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence marker
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if(id == null)writeInt(0)
        else{
            writeInt(1)
            writeInt(id!!)
        }
        writeString(title)
        writeString(subTitle)
        writeString(logo)
        writeString(bgColor)
        writeString(planBgColor)
        writeString(deleteLabel)
        writeString(billedCycleLabel)
        writeString(lastBillingLabel)
        writeString(nextBillingLabel)
        writeString(deleteDisclaimer)
        // The nested object's bytes must sit between the last string and the cta marker, or every
        // later read shifts.
        planDetails.writeToParcel(dest,flags)
        if(cta == null)writeInt(0)
        else{
            writeInt(1)
            cta?.writeToParcel(dest,flags)
        }
        if(startDate == null)writeInt(0)
        else{
            writeInt(1)
            writeLong(startDate!!.toLong())
        }
        if(endDate == null)writeInt(0)
        else{
            writeInt(1)
            writeLong(endDate!!.toLong())
        }
        Unit
    }
}
