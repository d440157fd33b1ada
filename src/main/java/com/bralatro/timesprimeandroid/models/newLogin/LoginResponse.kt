/*
 * Holds a login result, including the parsed user, tokens, confirmation targets and a terminal
 * flag, and copies it through an Android Parcel. writeToParcel and the Parcel constructor mirror
 * each other, and the nullable user, Int and Boolean values each come after a 0 or 1 presence
 * flag. CREATOR rebuilds instances through that constructor.
 */
package com.bralatro.timesprimeandroid.models.newLogin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.bralatro.timesprimeandroid.models.BralaTroUser
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LoginResponse(
    var parsedUser: BralaTroUser? = null,
    val action: String? = null,
    val primeProfile: Int? = 0,
    val mobileToConfirm: String? = null,
    val emailToConfirm: String? = null,
    val promoMessage: String? = null,
    val actionType: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val segmentToken: String? = null,
    @field:SerializedName("terminal")
    val isTerminal: Boolean? = false
) : Parcelable {
    /**
     * user, success and responseMessage sit outside the primary constructor and are neither
     * written nor read here, so a copy rebuilt from a parcel has null, false and null for them.
     */
    var user: JsonObject? = null
        private set
    var success = false
        private set

    var responseMessage: String? = null
        private set

    /**
     * The user is read through the kotlinx.parcelize creator but written by calling its
     * writeToParcel, so BralaTroUser's two sides must match.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<BralaTroUser>().createFromParcel(
            parcel
        ),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (parsedUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // parsedUser is a var, so the null check above cannot smart-cast it, and the !! relies
            // on that check.
            parsedUser!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(action)
        if (primeProfile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(primeProfile)
        }
        parcel.writeString(mobileToConfirm)
        parcel.writeString(emailToConfirm)
        parcel.writeString(promoMessage)
        parcel.writeString(actionType)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(segmentToken)
        if (isTerminal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes two ints: true writes 1 then 1, false writes 1 then 0, and null
            // writes only 0.
            parcel.writeInt(if (isTerminal) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
