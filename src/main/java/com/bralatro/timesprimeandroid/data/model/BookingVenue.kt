package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "name" lands in venue; isChecked defaults to false and is parcelled too.
 */
@Parcelize
data class BookingVenue(
    @JsonFieldName("dateSlots")
    var dateSlots: ArrayList<TicketingDateSlot>?,
    @JsonFieldName("soldOut")
    var soldOut: Boolean?,
    @JsonFieldName("name")
    var venue: String?,
    var isChecked: Boolean = false
) : Parcelable
