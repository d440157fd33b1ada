/*
 * Holds an offer's lightweight details and carries them between Android components as a Parcel.
 * writeToParcel writes every field in a fixed order, and the private parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in exactly that order. Any added, removed or
 * reordered field must change both sides together, or every later read lands on the wrong bytes.
 * Nested objects are written by their own writeToParcel and rebuilt by their own creators.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class OfferLiteResponse(
    var productDetails: MutableMap<String, String>? = null,

    var landingPageDetails: LandingPageDetails? = null,

    var details: OtherDetails? = null,

    var extraInfoMap: HashMap<String, String>? = null,

    var purchased: Boolean? = false,

    var targetOfferName: String? = null,

    var minTicketPrice: String? = null,
    var maxTicketPrice: String? = null,

    var cta: String? = null,
    var ticketSlotDetails: TicketSlotDetails? = null,
    var gemsModel: GemsModel? = null,
    @field:SerializedName(value = "journeyType")
    val journeyType: String? = null,
    @field:SerializedName(value = "subOfferType")
    val subOfferType: String? = null,
) : Parcelable {
    // Map keys and values are read as written, nulls included
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.run {
            // A zero flag means the writer had a null map, and no size or entries follow.
            if (readInt() == 0) {
                null
            } else {
                // The size matches the count written at the writer's map step and bounds how many
                // key/value pairs are consumed.
                readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        for (i in 0 until size) {
                            // The key is read before the value, mirroring the writer's order for
                            // each entry.
                            put(readString(), readString())
                        }
                    } as MutableMap<String, String>
                }
            }
        },
        parcel.run {

            if (readInt() == 0) {
                null
            } else {
                LandingPageDetails.CREATOR.createFromParcel(this)
            }
        },
        parcel.run {

            if (readInt() == 0) {
                null
            } else {
                OtherDetails.CREATOR.createFromParcel(this)
            }
        },
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                readInt().let { size ->
                    HashMap<String?, String?>(size).apply {
                        for (i in 0 until size) {
                            put(readString(), readString())
                        }
                    } as HashMap<String, String>
                }
            }
        },
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                // Purchased takes two ints: the flag, then 1 for true or 0 for false. For example,
                // false arrives as 1, 0, and null arrives as a single 0.
                readInt() != 0
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                TicketSlotDetails.CREATOR.createFromParcel(this)
            }
        },
        parcel.run {
            if (readInt() == 0) {
                null
            } else {
                // GemsModel is rebuilt through the parcelize-generated creator but written through
                // its own writeToParcel, so the two must stay compatible.
                parcelableCreator<GemsModel>().createFromParcel(this)
            }
        },
        parcel.readString(),
        parcel.readString(),
    )

    // Nullable values are preceded by a presence flag: 1 when set, 0 when null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present map writes 1, then its size, then key/value pairs. For example, {"a":"b"} is
        // written as 1, 1, "a", "b".
        productDetails?.let { map ->
            parcel.writeInt(1)
            map.let { parcel.writeInt(it.size) }
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        landingPageDetails?.let { landingPageDetails ->
            parcel.writeInt(1)
            landingPageDetails.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        details?.let { otherDetails ->
            parcel.writeInt(1)
            otherDetails.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        extraInfoMap?.let { map ->
            parcel.writeInt(1)
            map.let { parcel.writeInt(it.size) }
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        purchased?.let { isPurchased ->
            parcel.writeInt(1)
            // Unboxing happens only inside let, where purchased is known to be non-null.
            parcel.writeInt(if (isPurchased) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        // These strings need no presence flag because Parcel.writeString stores null itself and
        // readString returns it.
        parcel.writeString(targetOfferName)
        parcel.writeString(minTicketPrice)
        parcel.writeString(maxTicketPrice)
        parcel.writeString(cta)
        ticketSlotDetails?.let { ticketSlotDetails ->
            parcel.writeInt(1)
            ticketSlotDetails.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        gemsModel?.let { gemsModel ->
            parcel.writeInt(1)
            gemsModel.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // These two strings are the last reads in the constructor, so they must stay last here.
        parcel.writeString(journeyType)
        parcel.writeString(subOfferType)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferLiteResponse> {
        override fun createFromParcel(parcel: Parcel): OfferLiteResponse {
            return OfferLiteResponse(parcel)
        }

        override fun newArray(size: Int): Array<OfferLiteResponse?> {
            // The array starts with every slot null, at the requested size.
            return arrayOfNulls(size)
        }
    }
}
