/*
 * Holds one credit card's listing data parsed from JSON by Gson and makes it Parcelable by hand. A
 * Parcel is read sequentially with no field names, so writeToParcel and createFromParcel must
 * touch the fields in exactly the same order. Each nested object is preceded by an int flag, 0 for
 * null and 1 for present, while strings and string lists carry their own null marking.
 */
package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CreditCardModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("displayTitle") val displayTitle: String? = null,
    @SerializedName("image") val imageUrl: String? = null,
    @SerializedName("suggestion") val suggestion: CreditSuggestion? = null,
    @SerializedName("bottomCTA") val bottomCTA: CtaDetails? = null,
    @SerializedName("cta") val cta: CtaDetails? = null,
    @SerializedName("tag") val tag: CardTag? = null,
    @SerializedName("bankName") val bankName: String? = null,
    @SerializedName("compareCTA") val compareCTA: CtaDetails? = null,
    @SerializedName("tpGemsDetail") val tpGemsDetail: GemsModel? = null,
    @SerializedName("cardCategories") val cardCategoryList: ArrayList<String>? = null,
    @SerializedName("label") val labelList: ArrayList<String>? = null,
    @SerializedName("fee") val fee: FetchCardDetailResponse.CreditFee? = null
): Parcelable {

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * every later read would consume the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(displayTitle)
        parcel.writeString(imageUrl)
        // The 1 or 0 written first tells the reader whether the suggestion's own data follows; the
        // same pattern repeats for each nested object below.
        if(suggestion == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            suggestion.writeToParcel(parcel, flags)
        }
        if(bottomCTA == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            bottomCTA.writeToParcel(parcel, flags)
        }
        if(cta == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
        if(tag == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tag.writeToParcel(parcel, flags)
        }
        parcel.writeString(bankName)
        if(compareCTA == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            compareCTA.writeToParcel(parcel, flags)
        }
        if(tpGemsDetail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tpGemsDetail.writeToParcel(parcel, flags)
        }
        // writeStringList marks a null list itself, and createStringArrayList gives null back for
        // it, so these lists need no extra flag.
        parcel.writeStringList(cardCategoryList)
        parcel.writeStringList(labelList)
        if(fee == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            fee.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardModel> {
        override fun createFromParcel(parcel: Parcel): CreditCardModel {
            // Kotlin evaluates arguments left to right, so each read happens in constructor
            // parameter order, which matches the write order; the first two CtaDetails reads fill
            // bottomCTA and then cta purely by position.
            return CreditCardModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() ==0) null else CreditSuggestion.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() ==0) null else CtaDetails.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() ==0) null else CtaDetails.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() ==0) null else CardTag.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if(parcel.readInt() ==0) null else CtaDetails.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() ==0) null else parcelableCreator<GemsModel>().createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if(parcel.readInt() ==0) null else FetchCardDetailResponse.CreditFee.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CreditCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
