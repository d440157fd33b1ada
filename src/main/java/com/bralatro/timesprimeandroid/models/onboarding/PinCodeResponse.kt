/*
 * Pairs an optional city and an optional state, both LocationItemModel, and flattens them into one
 * parcel. Each side is written as a presence flag followed by the model's own fields inline. The
 * Creator reads that flag and then hands the same parcel to LocationItemModel.CREATOR, so city
 * must always be written and read before state.
 */
package com.bralatro.timesprimeandroid.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class PinCodeResponse(
        val city: LocationItemModel? = null,
        val state: LocationItemModel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (city == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Because the fields go inline without a class name, the reader must already know the
            // type, which is why it calls LocationItemModel.CREATOR directly.
            city.writeToParcel(parcel, flags)
        }
        if (state == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            state.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PinCodeResponse> {
        override fun createFromParcel(parcel: Parcel): PinCodeResponse {
            // Arguments are evaluated left to right, so the city data is consumed before the state
            // data; with a null city and a present state, the stream is 0, then 1, then the
            // state's fields.
            return PinCodeResponse(
                    parcel.readInt().let {
                        if (it != 0)
                            LocationItemModel.CREATOR.createFromParcel(parcel)
                        else null
                    }, parcel.readInt().let {
                if (it != 0)
                    LocationItemModel.CREATOR.createFromParcel(parcel)
                else null
            })
        }

        override fun newArray(size: Int): Array<PinCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinCodeResponse> = Creator()
    }
}
