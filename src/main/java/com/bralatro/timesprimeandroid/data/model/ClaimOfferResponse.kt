/*
 * Carries two nullable Booleans and a nullable DetailsX, writes them to an Android Parcel and
 * rebuilds them through CREATOR. Since every field may be null, each goes out behind a presence
 * int, and the constructor reads those ints in the same order to decide whether a value follows.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class ClaimOfferResponse(
    var animationRequired: Boolean?,
    var claimed: Boolean?,
    var details: DetailsX?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else DetailsX.CREATOR.createFromParcel(parcel) })

    /**
     * For example, animationRequired = true with claimed and details null writes 1, 1, 0, 0. The
     * reader takes 1 then 1 as true, 0 as null claimed and 0 as null details, so no DetailsX bytes
     * are read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (animationRequired == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (animationRequired!!) 1 else 0)
        }
        if (claimed == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (claimed!!) 1 else 0)
        }
        if (details == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // DetailsX writes its own fields right after the flag, and the constructor passes the
            // same parcel to DetailsX.CREATOR to read them back.
            details!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClaimOfferResponse> {
        override fun createFromParcel(parcel: Parcel): ClaimOfferResponse {
            return ClaimOfferResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClaimOfferResponse?> {
            return arrayOfNulls(size)
        }
    }

}
