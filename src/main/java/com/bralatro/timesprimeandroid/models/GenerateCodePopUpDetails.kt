/*
 * Holds nullable popup fields that Gson fills from the JSON keys named in each annotation, and
 * passes them between Android components as a Parcel. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them: four strings, a flagged cta, a flagged
 * howToEarnGems, then footer.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.referralReward.HowItWorksModel
import com.google.gson.annotations.SerializedName

data class GenerateCodePopUpDetails(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("subHeader") val subHeader:String? = null,
    @SerializedName("cta") val cta:CtaDetails? = null,
    @SerializedName("howToEarnGems") val howToEarnGems: HowItWorksModel? = null,
    @SerializedName("footer") val footer: String? = null
) : Parcelable{
    /**
     * Each nested object is preceded by an int flag, and 0 means null with no nested data to read;
     * for example, a null cta reads 0, so the next read is already howToEarnGems' flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0) null else CtaDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt()==0) null else HowItWorksModel.CREATOR.createFromParcel(parcel),
        parcel.readString())


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon); parcel.writeString(logo); parcel.writeString(header); parcel.writeString(subHeader)
        // Writing the flag before the nested data lets the reader detect a null cta without
        // consuming fields that were never written.
        if(cta==null) parcel.writeInt(0) else { parcel.writeInt(1); cta.writeToParcel(parcel,flags)}
        if(howToEarnGems==null) parcel.writeInt(0)  else { parcel.writeInt(1); howToEarnGems.writeToParcel(parcel,flags)}
        parcel.writeString(footer)
    }

    override fun describeContents()= 0

    /**
     * Named CREATOR so Android can find the creator when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<GenerateCodePopUpDetails> {
        override fun createFromParcel(parcel: Parcel): GenerateCodePopUpDetails {
            return GenerateCodePopUpDetails(parcel)
        }

        override fun newArray(size: Int): Array<GenerateCodePopUpDetails?> {
            return arrayOfNulls(size)
        }


}}
