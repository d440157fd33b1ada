/*
 * Carries one payment offer as a Parcelable. writeToParcel lays the fields out in declaration
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Each nullable non-string field is preceded by an int flag: 0 means null, and 1 means a
 * value follows. Any change to a field's position or encoding must be made in both places.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentOfferResponse(
    var id: Int? = null,
    var productDetails: Map<String, String>? = null,
    var landingPageDetails: LandingPageDetails? = null,
    var details: PaymentOfferOtherDetails? = null,
    var extraInfoMap: HashMap<String, String>? = null,
    var purchased: Boolean? = false,
    var targetOfferName: String? = null,
    var minTicketPrice: String? = null,
    var maxTicketPrice: String? = null,
    var cta: String? = null,
    var ticketSlotDetails: TicketSlotDetails? = null,
    var userShareMessage: String? = null,
    var couponType: String? = null
) : Parcelable {
    /**
     * Each argument must consume exactly what writeToParcel wrote for that field, because one
     * mismatch shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { ok ->
            if (ok == 0)
                null
            else {
                val n = parcel.readInt()
                // The layout is the flag 1, then the count, then alternating key and value
                // strings. For example, 1, 2, "a", "x", "b", "y" gives two entries. The
                // LinkedHashMap keeps them in the order they were written.
                LinkedHashMap<String?, String?>(n).also { d -> repeat(n) { d[parcel.readString()] = parcel.readString() } } as Map<String, String>
            }
        },
        parcel.readInt().let { if (it == 0) null else LandingPageDetails.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else PaymentOfferOtherDetails.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { ok ->
            if (ok == 0)
                null
            else {
                val n = parcel.readInt()
                // This reads the same flag, count and pairs layout as productDetails, but into a
                // plain HashMap, so entry order is not kept.
                HashMap<String?, String?>(n).also { d -> repeat(n) { d[parcel.readString()] = parcel.readString() } } as HashMap<String, String>
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else TicketSlotDetails.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id 5 writes 1 then 5, and a null id writes only 0.
        id?.also { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        productDetails?.also { dict -> parcel.writeInt(1); dict.size.also(parcel::writeInt); dict.forEach { parcel.writeString(it.key); parcel.writeString(it.value) } } ?: parcel.writeInt(0)
        landingPageDetails?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        details?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        extraInfoMap?.also { dict -> parcel.writeInt(1); dict.size.also(parcel::writeInt); dict.forEach { parcel.writeString(it.key); parcel.writeString(it.value) } } ?: parcel.writeInt(0)
        // true writes 1 then 1, false writes 1 then 0, and null writes 0.
        purchased?.also { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        // Strings get no flag because writeString records null itself.
        parcel.writeString(targetOfferName)
        parcel.writeString(minTicketPrice)
        parcel.writeString(maxTicketPrice)
        parcel.writeString(cta)
        // A nested object writes its own layout after the flag, and its CREATOR must read that
        // layout back.
        ticketSlotDetails?.also { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(userShareMessage)
        parcel.writeString(couponType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentOfferResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentOfferResponse {
            return PaymentOfferResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentOfferResponse?> {
            return arrayOfNulls(size)
        }
    }

}
