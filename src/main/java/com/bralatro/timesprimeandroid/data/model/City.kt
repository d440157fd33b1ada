/*
 * City in a ticketing listing, holding its venues, each of which holds date slots.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields come from the JSON keys name, soldOut and venues, while isChecked has no key annotation.
 */
@Parcelize
data class City(
    @SerializedName("name")
    var city: String?,
    @SerializedName("soldOut")
    var soldOut: Boolean?,
    @SerializedName("venues")
    var venues: ArrayList<BookingVenue>?,
    var isChecked: Boolean = false
) : Parcelable
