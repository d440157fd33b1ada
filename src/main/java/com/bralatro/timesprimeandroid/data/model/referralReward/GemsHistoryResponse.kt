/*
 * Wraps a gems history screen, a title plus optional info and ledger sections, which writeToParcel
 * flattens into a Parcel and the nested creator rebuilds. Each nested model is preceded by an int
 * flag, 0 for null and 1 for present, and only a present model is then written by its own
 * writeToParcel.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable

data class GemsHistoryResponse(
        val title: String? = null,
        val gemsInfo: GemsInfoModel? = null,
        val gemsLedger: GemsLedgerModel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (gemsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gemsInfo.writeToParcel(parcel, flags)
        }

        if (gemsLedger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gemsLedger.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GemsHistoryResponse> = GemsHistoryResponseCreator()
    }

    class GemsHistoryResponseCreator : Parcelable.Creator<GemsHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): GemsHistoryResponse {
            // Arguments run in the order they appear, so the title, then the gemsInfo flag and
            // body, then the gemsLedger flag and body are read exactly as the writer laid them
            // down.
            return GemsHistoryResponse(
                    title = parcel.readString(),
                    gemsInfo = if (parcel.readInt() != 0) GemsInfoModel.CREATOR.createFromParcel(parcel) else null,
                    gemsLedger = if (parcel.readInt() != 0) GemsLedgerModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<GemsHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
