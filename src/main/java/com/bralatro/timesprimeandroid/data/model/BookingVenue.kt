/*
 * Venue record read by Gson from JSON, holding its date slots and sold-out flag.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a venue can be passed in an Intent or Bundle.
 */
@Parcelize
data class BookingVenue(
    @SerializedName("dateSlots")
    var dateSlots: ArrayList<TicketingDateSlot>?,
    @SerializedName("soldOut")
    var soldOut: Boolean?,
    @SerializedName("name")
    var venue: String?,
    var isChecked: Boolean = false
) : Parcelable
