/*
 * Holds a titled list of gem ledger entries and flattens it into a Parcel as the title, a presence
 * flag, then the entry count followed by each LedgerModel's own parcel data. The nested creator
 * reads these back in that same order.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcel
import android.os.Parcelable

data class GemsLedgerModel(
        val title: String? = null,
        val ledger: ArrayList<LedgerModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (ledger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many LedgerModel records follow. With three entries it
            // writes 1, 3 and then three records, while an empty list writes 1, 0.
            parcel.writeInt(ledger.size)

            ledger.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GemsLedgerModel> = GemsLedgerModelCreator()
    }

    class GemsLedgerModelCreator : Parcelable.Creator<GemsLedgerModel> {
        override fun createFromParcel(parcel: Parcel): GemsLedgerModel {
            return GemsLedgerModel(
                    title = parcel.readString(),
                    ledger = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val arrayList = ArrayList<LedgerModel>(size)

                        for (i in 0 until size) {
                            arrayList.add(LedgerModel.CREATOR.createFromParcel(parcel))
                        }
                        arrayList
                    }
            )
        }

        override fun newArray(size: Int): Array<GemsLedgerModel?> {
            return arrayOfNulls(size)
        }
    }
}
