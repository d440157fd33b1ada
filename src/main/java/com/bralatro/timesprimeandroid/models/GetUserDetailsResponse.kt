/*
 * Bundles a user's detail, prime detail, plan CTA and referral responses with a widget ordering
 * list, and carries them through a Parcel. Each nested response is written as a 0 or 1 presence
 * flag followed by its data, and the ordering list goes last as a string list. The Parcel
 * constructor reads in that same order.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GetUserDetailsResponse(
    val userDetailsResponse: UserDetailsResponse? = null,
    val primeUserDetailsResponse: PrimeUserDetailsResponse? = null,
    val planCTA: GetPlanCTAResponse? = null,
    val referralCodeResponse: ReferralResponse? = null,
    var userWidgetOrdering: ArrayList<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcelableCreator<UserDetailsResponse>().createFromParcel(parcel),
        if (parcel.readInt()==0) null else PrimeUserDetailsResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0) null else GetPlanCTAResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0)null else ReferralResponse.CREATOR.createFromParcel(parcel),
       parcel.createStringArrayList() )

    /**
     * success and responseMessage are declared in the body, so the data class equals, copy and
     * toString ignore them. writeToParcel does not write them either, so an instance rebuilt from
     * a Parcel has both fields null.
     */
    var success : Boolean? = null
    var responseMessage : String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userDetailsResponse==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Here a smart cast works without !! because userDetailsResponse is a val.
            userDetailsResponse.writeToParcel(parcel,flags)
        }
        if (primeUserDetailsResponse==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            primeUserDetailsResponse.writeToParcel(parcel,flags)
        }
        if (planCTA==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            planCTA.writeToParcel(parcel,flags)
        }
        if (referralCodeResponse==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            referralCodeResponse.writeToParcel(parcel,flags)

        }

        // writeStringList accepts null, and createStringArrayList then returns null, so a missing
        // ordering comes back as null rather than an empty list.
        parcel.writeStringList(userWidgetOrdering)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUserDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): GetUserDetailsResponse {
            return GetUserDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetUserDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
