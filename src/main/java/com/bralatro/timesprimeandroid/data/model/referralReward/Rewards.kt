/*
 * Models a reward card with company branding, text, gem details, claim and lock states and linked
 * offer data. Gson maps it from JSON, and it is carried across Android components as a Parcelable.
 * writeToParcel and RewardsCreator form a strict pair: each nullable number, boolean or gem detail
 * is preceded by an int flag, and the creator reads the twelve constructor values in the order
 * they are written. Adding or moving a field means changing both sides together.
 */
package com.bralatro.timesprimeandroid.data.model.referralReward

import android.os.Parcelable
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Rewards constructor(
    @SerializedName("id") var id: Int? = null,
        @SerializedName("companyLogo") var companyLogo: String? = null,
        @SerializedName("companyName") var companyName: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("tag") var tag: String? = null,
        @SerializedName("rewardCardFooterTag") var rewardCardfooterTag: String? = null,
        @SerializedName("tpGemsDetails") var tpGemsDetails: GemsModel? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("caption") var caption: String? = null,
        @SerializedName("canClaim") var canClaim: Boolean? = null,
        @SerializedName("locked") var locked: Boolean? = null,
        @SerializedName("offerDetails") var offerDetails: OffersDTO? = null): Parcelable{

            /**
             * This selection state sits outside the constructor, so the data class's equals, copy
             * and toString leave it out and it is not parcelled; a restored instance starts
             * unselected.
             */
            var isSelected = false

    class RewardsCreator : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: android.os.Parcel): Rewards {
          return  Rewards(
                  if (parcel.readInt() == 0) null else parcel.readInt(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString(),
                  if (parcel.readInt() == 0) null else parcelableCreator<GemsModel>().createFromParcel(parcel),
                  parcel.readString(),
                  parcel.readString(),
                       if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readParcelable(Rewards::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Rewards> = RewardsCreator()

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.id?.let {
                dest.writeInt(it)
            }
        }
        dest.writeString(this.companyLogo)
        dest.writeString(this.companyName)
        dest.writeString(this.description)
        dest.writeString(this.tag)
        dest.writeString(this.rewardCardfooterTag)
        if (this.tpGemsDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.tpGemsDetails?.writeToParcel(dest, flags)
        }
        dest.writeString(this.message)
        dest.writeString(this.caption)
        if (this.canClaim == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.canClaim?.let {
                dest.writeInt(
                    if (this.canClaim!!) {
                        1
                    } else {
                        0
                    }
                )
            }
        }
        if (this.locked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.locked?.let {
            dest.writeInt(
                if (this@Rewards.locked!!) {
                    1
                } else {
                    0
                }
            )}
        }
        // The offer is written last to match the creator's final readParcelable, and
        // writeParcelable handles null itself, so no flag is added here.
        dest.writeParcelable(this.offerDetails, flags)

    }
}
