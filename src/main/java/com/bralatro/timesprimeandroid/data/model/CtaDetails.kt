/*
 * Describes a call-to-action received as JSON, with a nested `Data` payload, and hand-serializes
 * both to an Android `Parcel` so they can be passed between components. Gson maps the JSON keys
 * through the `SerializedName` annotations. The Parcel format has no field names or length
 * markers. Each `writeToParcel` must therefore stay in step with its `CREATOR.createFromParcel`:
 * every value is read back in exactly the order and form it was written. `Data` is written inline
 * inside the `CtaDetails` stream, and `FutureActivationData` is written inline inside `Data`.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.userfeed.home.FutureActivationData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CtaDetails(
    @SerializedName("actionType")
    var actionType: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("disabled")
    var disabled: Boolean? = false,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("infoUrl")
    var infoUrl: String? = null
) : Parcelable {

    // Nullable non-string values are preceded by an int flag: 0 = null, 1 = value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data's fields are appended here with no size prefix. The reader must consume exactly
            // what `Data.writeToParcel` produced before it reads `text`, or every later field is
            // misread.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(text)
        parcel.writeString(label)
        parcel.writeString(message)
        val disabled = this.disabled
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: null writes just 0, false writes 1 then 0, and
            // true writes 1 then 1.
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(icon)
        parcel.writeString(infoUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CtaDetails> {
        override fun createFromParcel(parcel: Parcel): CtaDetails {
            // Kotlin evaluates these arguments left to right, so their order must match the write
            // order above. A new field has to be inserted at the same position in both methods.
            return CtaDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CtaDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only `variantId` carries an explicit JSON key. Gson matches the other properties by their
     * Kotlin field names.
     */
    data class Data(
        var id: Int? = null,
        var planType: String? = null,
        var variantName: String? = null,
        @SerializedName("variantId")
        var variantId: Int? = null,
        var couponCode: String? = null,
        var offerName: String? = null,
        var subOfferType: String? = null,
        var journeyType: String? = null,
        var type: String? = null,
        var redirectionUrl: String? = null,
        var futureActivationDetails: FutureActivationData? = null,
        var loginSource: String? = null,
        var currentTab: String? = null,
        var sourceOrigin: String? = null,
        var entryPoint: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Copying the mutable property into a local lets the compiler smart-cast it to
            // non-null before `writeInt`.
            val id = this.id
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(planType)
            parcel.writeString(variantName)
            val variantId = this.variantId
            if (variantId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(variantId)
            }
            parcel.writeString(couponCode)
            parcel.writeString(offerName)
            parcel.writeString(subOfferType)
            parcel.writeString(journeyType)
            parcel.writeString(type)
            parcel.writeString(redirectionUrl)
            val futureActivationDetails = this.futureActivationDetails
            if (futureActivationDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                futureActivationDetails.writeToParcel(parcel, flags)
            }
            parcel.writeString(loginSource)
            parcel.writeString(currentTab)
            parcel.writeString(sourceOrigin)
            parcel.writeString(entryPoint)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcelableCreator<FutureActivationData>().createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an array of nulls for the platform to fill when it unparcels arrays of this
             * type.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
