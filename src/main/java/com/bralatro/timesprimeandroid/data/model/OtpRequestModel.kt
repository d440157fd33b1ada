/*
 * Request body sent through Gson, carrying a mobile number, optional credit user details and an
 * OTP, which can also travel between Android components as a Parcelable. In the parcel, the mobile
 * is written first, then a 0 or 1 flag for whether user details are present, then those details
 * inline, and finally the OTP.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

import com.bralatro.timesprimeandroid.models.creditReport.CreditUserDetails

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class OtpRequestModel(
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("userDetails")
    val userDetails: CreditUserDetails? = null,
    @SerializedName("otp")
    val otp: String? = null) : Parcelable {
    /**
     * The user details are read only when the flag is not 0, and the creator comes from
     * parcelableCreator for CreditUserDetails.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt()==0){null}else{parcelableCreator<CreditUserDetails>().createFromParcel(parcel)},
        parcel.readString()
    )
    override fun describeContents(): Int {
       return 0
    }
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(mobile)
        // Writing 0 lets the reader skip the details and go straight to the OTP string.
        if (userDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The details are written inline into the same parcel, which is why the reader calls
            // createFromParcel directly rather than reading a wrapped Parcelable.
            userDetails.writeToParcel(parcel, flag)
        }
        parcel.writeString(otp)
    }

    companion object CREATOR : Parcelable.Creator<OtpRequestModel> {
        override fun createFromParcel(parcel: Parcel): OtpRequestModel {
            return OtpRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<OtpRequestModel?> {
            return arrayOfNulls(size)
        }
    }


}
