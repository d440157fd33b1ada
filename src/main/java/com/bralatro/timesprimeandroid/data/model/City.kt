package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "name" maps to city; each venue keeps its own isChecked.
 */
@Parcelize
data class City(
    @JsonFieldName("name")
    var city: String?,
    @JsonFieldName("soldOut")
    var soldOut: Boolean?,
    @JsonFieldName("venues")
    var venues: ArrayList<BookingVenue>?,
    var isChecked: Boolean = false
) : Parcelable
