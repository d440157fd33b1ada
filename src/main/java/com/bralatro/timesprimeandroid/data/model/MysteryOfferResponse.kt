/*
 * Holds a mystery offer response (eligibility, claim expiry, offer name, error codes and messages)
 * and writes it to and reads it from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. Each nullable value that is not a string gets a 0/1
 * presence flag written before it.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This model class is for mystery offer
 */

data class MysteryOfferResponse(var details: Details?, var eligible: Boolean?,
                                var offerClaimExpiry: Long?, var offerName: String?,
                                var systemErrorCode: String?, var errorMessage: String?,
                                var userMessage: String?, @SerializedName("journeyType") val journeyType: String? = null,
                                @SerializedName("subOfferType") val subOfferType: String? = null) :
        Parcelable {

    /**
     * The write order is details, eligible, offerClaimExpiry, then six strings; createFromParcel
     * reads in exactly this order, so adding or reordering a field means changing both methods
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and nothing more is written; 1 means the value follows. For
        // example, eligible=false writes 1 then 0, while eligible=null writes only 0.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Reading back relies on Details.CREATOR consuming exactly what this call writes, or
            // every later field is misread.
            details!!.writeToParcel(parcel, flags)
        }
        if (eligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (eligible == true) 1 else 0)
        }
        if (offerClaimExpiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(offerClaimExpiry!!)
        }
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(offerName)
        parcel.writeString(systemErrorCode)
        parcel.writeString(errorMessage)
        parcel.writeString(userMessage)
        parcel.writeString(journeyType)
        parcel.writeString(subOfferType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MysteryOfferResponse> {
            override fun createFromParcel(parcel: Parcel): MysteryOfferResponse {
                // Kotlin evaluates the named arguments in the order they are written, so the reads
                // run in the same sequence as writeToParcel.
                return MysteryOfferResponse(
                        details = if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
                        eligible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        offerClaimExpiry = if (parcel.readInt() == 0) null else parcel.readLong(),
                        offerName = parcel.readString(),
                        systemErrorCode = parcel.readString(),
                        errorMessage = parcel.readString(),
                        userMessage = parcel.readString(),
                        journeyType = parcel.readString(),
                        subOfferType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MysteryOfferResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
