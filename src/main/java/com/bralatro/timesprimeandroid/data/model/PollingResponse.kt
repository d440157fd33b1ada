package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PollingResponse(
    var status: String?,
    var terminalStatus: Boolean?,
    var userDisplayMessage: UserDisplayMessage?,
    var type: String? = null, var lastStatusUpdatedOn: String? = null,
    var tpGemsDetail: GemsModel? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable non-string field
     * is preceded by an int flag; 0 means null and no value follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else UserDisplayMessage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<GemsModel>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (terminalStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // terminalStatus takes two ints when present: true is 1 then 1, false is 1 then 0, and
            // null is a single 0.
            parcel.writeInt(if (terminalStatus!!) 1 else 0)
        }
        if (userDisplayMessage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userDisplayMessage!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(lastStatusUpdatedOn)
        if (tpGemsDetail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tpGemsDetail?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollingResponse> {
        override fun createFromParcel(parcel: Parcel): PollingResponse {
            return PollingResponse(parcel)
        }

        override fun newArray(size: Int): Array<PollingResponse?> {
            return arrayOfNulls(size)
        }
    }

    enum class PollingStatus {
        SUCCESS, FAILED, DEFAULT;

        companion object {
            /**
             * Matches enum names case-sensitively, so null, "success" or any unknown text yields
             * DEFAULT rather than throwing.
             */
            fun getPollingStatusEnum(status: String?): PollingStatus {
                try {
                    PollingStatus.values().forEach {
                        if (it.name == status)
                            return it
                    }
                    return DEFAULT
                } catch (e: Exception) {
                    return DEFAULT
                }
            }
        }
    }
}
