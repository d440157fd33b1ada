package com.bralatro.timesprimeandroid.models.creditCard

import android.os.Parcel
import android.os.Parcelable

import com.bralatro.timesprimeandroid.data.model.CtaDetails
import com.bralatro.timesprimeandroid.data.model.GemsModel

import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator

data class CreditCardModel(
    @c_2("id") val id: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("displayTitle") val displayTitle: String? = null,
    @c_2("image") val imageUrl: String? = null,
    @c_2("suggestion") val suggestion: CreditSuggestion? = null,
    @c_2("bottomCTA") val bottomCTA: CtaDetails? = null,
    @c_2("cta") val cta: CtaDetails? = null,
    @c_2("tag") val tag: CardTag? = null,
    @c_2("bankName") val bankName: String? = null,
    @c_2("compareCTA") val compareCTA: CtaDetails? = null,
    @c_2("tpGemsDetail") val tpGemsDetail: GemsModel? = null,
    @c_2("cardCategories") val cardCategoryList: ArrayList<String>? = null,
    @c_2("label") val labelList: ArrayList<String>? = null,
    @c_2("fee") val fee: FetchCardDetailResponse.CreditFee? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(displayTitle)
        parcel.writeString(imageUrl)
        // Each nullable nested object gets a 0/1 int flag first, so the reader knows whether to
        // call that type's CREATOR or leave the field null.
        if(suggestion == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Nested objects write into this same parcel, so their CREATORs must read back exactly
            // what they wrote or every later field is misread.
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
        // No flag here: writeStringList writes -1 for a null list and createStringArrayList turns
        // that back into null.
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
            // Arguments are evaluated left to right, so each read takes values in the same order
            // writeToParcel wrote them; moving a parameter or a write breaks every later field.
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
